package com.dorbetia.live.base.widget

import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.live.base.widget.gridPage.GridPagerView
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Keeps an indicator in step with the pages it belongs to.
 */
object ViewPagerHelper {

    @JvmStatic
    fun bind(indicator: MagicIndicator, viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(MagicIndicatorCallback(indicator))
    }

    @JvmStatic
    fun bind(indicator: MagicIndicator, viewPager: ZPViewPager2) {
        viewPager.registerOnPageChangeCallback(MagicIndicatorCallback(indicator))
    }

    /**
     * The indicator marks the current page of the grid.
     */
    @JvmStatic
    fun bind(indicator: CircleIndicator, pagerView: GridPagerView) {
        pagerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator.index = position
            }
        })
    }

    private class MagicIndicatorCallback(private val indicator: MagicIndicator) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            indicator.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            indicator.onPageScrollStateChanged(state)
        }
    }
}
