/*
 * Sets the banner text background's visibility from the adapter's current showType, then logs that
 * value.
 */
package com.dorbetia.live.fragment.adapter

import android.view.View
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.databinding.ItemLiveRoomFloatBannerBinding

internal class SetBgInvisibleCallback(private val binding: ItemLiveRoomFloatBannerBinding, private val adapter: LiveRoomFloatBannerPageAdapter) : Function0<Unit> {
    override fun invoke() {
        // Only showType 0 hides the background, and INVISIBLE keeps its layout space; any other
        // value shows it.
        binding.ivBannerTextBg.visibility = if (adapter.showType == 0) View.INVISIBLE else View.VISIBLE
        LogManager.d("LiveRoomFloatBannerPageAdapter", "invisible, " + adapter.showType)
    }
}
