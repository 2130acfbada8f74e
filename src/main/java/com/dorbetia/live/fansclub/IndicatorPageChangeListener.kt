/*
 * Forwards ViewPager page events to a MagicIndicator CommonNavigator so the tab strip follows
 * swipes, and on selection also tells the owning dialog to switch and refresh its tab.
 */
package com.dorbetia.live.fansclub

import androidx.viewpager.widget.ViewPager

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

internal class IndicatorPageChangeListener(
    private val commonNavigator: CommonNavigator,
    private val owner: NewFansClubDialog
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // The navigator is updated first, then changeTab, then updateTab.
        commonNavigator.onPageSelected(position)
        owner.changeTab(position)
        owner.updateTab()
    }

    override fun onPageScrollStateChanged(state: Int) {
        commonNavigator.onPageScrollStateChanged(state)
    }
}
