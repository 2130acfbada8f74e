/*
 * Feeds a MagicIndicator CommonNavigator with one title view per entry of titleList and a styled
 * line indicator, and leaves tap handling to subclasses through onTitleClick. The navigator takes
 * the tab count from getCount, calls getTitleView for each index and gets its indicator from
 * getIndicator. That indicator is the object passed to the constructor, so the caller keeps a live
 * reference to the same instance.
 */
package com.dorbetia.live.widget.navigator

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.zpbaseui.widget.FollowsPagerTitleView
import com.dorbetia.sawa.base.extension.getStringGlobal
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

abstract class RankCommonNavigatorAdapter(
    private val titleList: List<Int>,
    private val pagerIndicator: LinePagerIndicator
) :
    CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return titleList.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView =
            FollowsPagerTitleView(context)
        simplePagerTitleView.layoutDirection =
            GlobalDirectionUtil.queryLayoutDirection()

        // Each Int entry becomes display text through getStringGlobal.
        simplePagerTitleView.text = titleList[index].getStringGlobal()
        // The normal and selected sizes are equal, so selection changes only the colour: opaque
        // #333333 versus black at 0xcc (about 80%) alpha.
        simplePagerTitleView.mNormalTextSize = 14f
        simplePagerTitleView.mSelectedTextSize = 14f

        simplePagerTitleView.mNormalColor = Color.parseColor("#ff333333")
        simplePagerTitleView.mSelectedColor = Color.parseColor("#cc000000")

        // The lambda captures index so the subclass learns which tab was tapped.
        simplePagerTitleView.setOnClickListener { onTitleClick(it, index) }
        simplePagerTitleView.setPadding(0, 0, 0, 6.getDp())
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        // Changes and returns the constructor's instance instead of building a new one;
        // MODE_EXACTLY draws a fixed 16dp line rather than matching the title width.
        pagerIndicator.apply {
            mode = LinePagerIndicator.MODE_EXACTLY
            lineWidth = 16.getDpf()
            lineHeight = 3f.getDpf()
            roundRadius = 1.5f.getDpf()
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
            setColors(LiveColorUtils.getMainColor())
        }
        return pagerIndicator
    }

    abstract fun onTitleClick(view: View, index: Int)
}
