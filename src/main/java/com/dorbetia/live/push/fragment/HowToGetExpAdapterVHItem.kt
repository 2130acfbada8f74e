/*
 * Holds a HowToGetExpAdapter.VH and returns its item, read anew on every invoke.
 */
package com.dorbetia.live.push.fragment

internal class HowToGetExpAdapterVHItem(private val vh: StreamerLevelFragment.HowToGetExpAdapter.VH): ()->Any? {
    override fun invoke(): Any? {
        return vh.item
    }
}
