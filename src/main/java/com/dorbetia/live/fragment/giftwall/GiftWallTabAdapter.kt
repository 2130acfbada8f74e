/*
 * Builds the gift-wall tab strip from a list of tab infos. Each tab gets one
 * GiftWallPagerTitleView labelled with its name, and clicking it moves the fragment's ViewPager2
 * to the same index, so tab order must match page order.
 */
package com.dorbetia.live.fragment.giftwall

import android.content.Context
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.giftwall.GiftWallTabInfoItem
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class GiftWallTabAdapter internal constructor(private val tabs: ArrayList<GiftWallTabInfoItem>, private val fragment: GiftWallFragment) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return tabs.size
    }

    override fun getIndicator(context: Context?): IPagerIndicator? {
        // No indicator is drawn, so selection shows only through the title view's own background
        // and color.
        return null
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val pagerTitleView = GiftWallPagerTitleView(context)
        pagerTitleView.text = tabs[index].name
        // The typeface is applied only when the helper returns one; otherwise the view keeps its
        // default.
        TypeFaceHelper.getCurrentTypeface()?.also { pagerTitleView.typeface = it }
        pagerTitleView.setOnClickListener { fragment.binding.vpGiftWall.currentItem = index }
        return pagerTitleView
    }
}
