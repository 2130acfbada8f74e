/*
 * Empty ViewPager.OnPageChangeListener base that lets subclasses override only the scroll, state
 * or selection callbacks they use.
 */
package com.lorrelix.social.xjfad.adapter

import androidx.viewpager.widget.ViewPager

abstract class ViewPagerChangeAdapter : ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(pos: Int, offset: Float, offsetPixels: Int) {
    }

    override fun onPageSelected(pos: Int) {
    }
}
