/*
 * Forwards every ViewPager page event to the navigator indicator so it follows the pager. A page
 * selection is also passed on to the dialog, which switches to that tab and then refreshes its tab
 * state.
 */
package com.dorbetia.live.fansclub

import androidx.viewpager.widget.ViewPager

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class FansClubPageChangeListener(
    private val commonNavigator: CommonNavigator,
    private val fansClubDialog: NewFansClubDialog
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        commonNavigator.onPageSelected(position)
        // Only a selection reaches the dialog; scroll events go to the navigator alone.
        fansClubDialog.changeTab(position)
        fansClubDialog.updateTab()
    }

    override fun onPageScrollStateChanged(state: Int) {
        commonNavigator.onPageScrollStateChanged(state)
    }
}
