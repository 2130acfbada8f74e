/*
 * Returns the adapter item at the holder's vhPosition, read afresh on every call.
 */
package com.dorbetia.live.fragment.adapter

internal class VhCurrentItem(private val adapter: LiveRoomFloatBannerPageAdapter, private val vh: LiveRoomFloatBannerPageAdapter.VH) : Function0<Any?> {
    override fun invoke(): Any? {
        return adapter.getItem(vh.vhPosition)
    }
}
