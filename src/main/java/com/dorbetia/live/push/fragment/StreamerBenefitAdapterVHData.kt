/*
 * Holds a StreamerBenefitAdapter.VH and returns its data, read anew on every invoke.
 */
package com.dorbetia.live.push.fragment

internal class StreamerBenefitAdapterVHData(private val vh: StreamerLevelFragment.StreamerBenefitAdapter.VH): ()->Any? {
    override fun invoke(): Any? {
        return vh.data
    }
}
