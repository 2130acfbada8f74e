/*
 * Moves each tab's buttonView along with ViewPager2 scrolling. Only the current page's button and
 * the next page's button are shown, and they slide with the pages. Every other button is hidden.
 * The sign of the offsets flips with layout direction.
 */
package com.dorbetia.live.activity

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.dorbetia.base.utils.GlobalDirectionUtil
import com.blankj.utilcode.util.ScreenUtils

class TabPageChangeCallback constructor(
    private val tabDataList: List<TabData>
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Buttons follow the page scroll; the sign depends on layout direction
        val base = if (GlobalDirectionUtil.isLTR()) -1 else 1
        // Example: in LTR with a 1080px screen, position 0 and 270 offset pixels, base is -1, so
        // pixels is -270 and screenWidth is -1080.
        val pixels = base * positionOffsetPixels
        val screenWidth = base * ScreenUtils.getScreenWidth()
        tabDataList.forEachIndexed { index, tabData ->
            when (index) {
                position -> {
                    tabData.buttonView.isVisible = true
                    tabData.buttonView.translationX =
                        if (position == tabDataList.lastIndex) {
                            0f
                        } else {
                            pixels.toFloat()
                        }
                }
                position + 1 -> {
                    tabData.buttonView.isVisible = true
                    // In the example above, button 1 gets 1080 - 270 = 810, so it enters from one
                    // screen width to the right.
                    tabData.buttonView.translationX = (-screenWidth + pixels).toFloat()
                }
                else -> {
                    tabData.buttonView.isGone = true
                }
            }
        }
    }
}
