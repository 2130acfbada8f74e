/*
 * Holds a StreamerDivisionAdapter.VH and returns its item, read anew on every invoke.
 */
package com.dorbetia.live.push.fragment

internal class StreamerDivisionAdapterVHItem(private val vh: StreamerLevelFragment.StreamerDivisionAdapter.VH): ()->Any? {
    override fun invoke(): Any? {
        return vh.item
    }
}
