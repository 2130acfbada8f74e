/*
 * Mirrors each ViewPager2 page selection onto the panel's line indicator and into a shared record
 * of selected pages.
 */
package com.dorbetia.live.gift

import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.live.databinding.FragmentGiftPanelBinding

class GiftPanelPageChangeCallback(
    private val binding: FragmentGiftPanelBinding,
    private val fragment: GiftPanelFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        binding.lineIndicator.index = position
        // Keyed by this fragment's giftPanelId, so separate panels keep separate page positions.
        GiftUtils.childSelectIndexArray.put(fragment.giftPanelId, position)
    }
}
