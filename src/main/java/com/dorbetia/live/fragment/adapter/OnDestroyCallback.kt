/*
 * Logs the view holder, then destroys and drops its web wrapper.
 */
package com.dorbetia.live.fragment.adapter

import com.dorbetia.live.base.utils.LogManager

internal class OnDestroyCallback(private val vh: LiveRoomFloatBannerPageAdapter.VH) : Function0<Unit> {
    override fun invoke() {
        // The value logged as position is the holder's hash code.
        LogManager.d("LiveRoomFloatBannerPageAdapter", "onDestroy: position=" + vh.hashCode() + ", webWrap=" + vh.webWrap)
        vh.webWrap?.onDestroy()
        // Clearing the field makes a repeat call skip onDestroy, because the ?. call then finds
        // null.
        vh.webWrap = null
    }
}
