/*
 * Runs whatever function the view holder's onDestroy field currently holds.
 */
package com.dorbetia.live.fragment.adapter

internal class CreateDestroyCallback(private val vh: LiveRoomFloatBannerPageAdapter.VH) : Function0<Unit> {
    override fun invoke() {
        vh.onDestroy.invoke()
    }
}
