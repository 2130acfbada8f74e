/*
 * Mirrors the gift pager's scroll, selection and scroll-state events onto the indicator, and on
 * each selection also asks the fragment to resize the pager for the new page.
 */
package com.dorbetia.live.gift

import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.live.databinding.FragmentNewGiftDialogBinding

class GiftPageChangeCallback(
    val binding: FragmentNewGiftDialogBinding,
    val fragment: GiftDialogFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        binding.magicIndicator.onPageSelected(position)
        // Runs after the indicator update, so the height is recomputed for the newly selected page
        // index.
        fragment.updateViewPagerHeight(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        binding.magicIndicator.onPageScrollStateChanged(state)
    }
}
