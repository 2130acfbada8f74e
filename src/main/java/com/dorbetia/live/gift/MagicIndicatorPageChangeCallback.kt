/*
 * Relays ViewPager2 page events to the magic indicator so the tab indicator follows swipes, and on
 * each page selection asks the fragment to update the pager height.
 */
package com.dorbetia.live.gift

import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.live.databinding.FragmentNewGiftDialogBinding

/**
 * 切换礼物面板viewPager, 更新MagicIndicator
 */
class MagicIndicatorPageChangeCallback(
    private val binding: FragmentNewGiftDialogBinding,
    private val fragment: GiftDialogFragment,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Passed through unchanged so the indicator can follow partial scrolls, e.g. position 1
        // with offset 0.5 is halfway to page 2.
        binding.magicIndicator.onPageScrolled(
            position,
            positionOffset,
            positionOffsetPixels
        )
    }

    override fun onPageSelected(position: Int) {
        binding.magicIndicator.onPageSelected(position)
        fragment.updateViewPagerHeight(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        binding.magicIndicator.onPageScrollStateChanged(state)
    }
}
