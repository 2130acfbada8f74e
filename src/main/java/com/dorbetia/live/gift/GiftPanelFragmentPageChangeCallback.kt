/*
 * Keeps the line indicator on the selected page and records that page index under this panel's id
 * in GiftUtils' shared array.
 */
package com.dorbetia.live.gift

import androidx.viewpager2.widget.ViewPager2

import com.dorbetia.live.databinding.FragmentGiftPanelBinding

class GiftPanelFragmentPageChangeCallback(
    private val binding: FragmentGiftPanelBinding,
    private val fragment: GiftPanelFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        binding.lineIndicator.index = position
        GiftUtils.childSelectIndexArray.put(fragment.giftPanelId, position)
    }
}
