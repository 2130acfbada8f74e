/*
 * Supplies MagicIndicator's CommonNavigator with one title tab for each entry in titleList, plus a
 * line indicator under the selected tab. Each tab takes its text and colour from the same index in
 * titleList and colors, so colors needs at least as many entries as titleList. A click passes the
 * tab index to the optional listener and is then reported to Sensors Data auto-tracking.
 */
package com.dorbetia.setting.area

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.dorbetia.android.utils.dpf
import com.dorbetia.base.library.R
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class AreaTitleNavigatorAdapter(
        val titleList: MutableList<String>,
        val colors: MutableList<Int>,
        val listener: ((Int) -> Unit)?) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return titleList.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ColorFlipPagerTitleView(context)
        titleView.text = titleList[index]
        titleView.normalTextSize = 14f
        // Size and colour are the same in both the normal and the selected state, so tabs keep the
        // same look and only the indicator marks the current one.
        titleView.selectedTextSize = 14f
        titleView.normalColor = colors[index]
        titleView.selectedColor = colors[index]
        titleView.setIncludeFontPadding(false)
        titleView.setOnClickListener { v: View ->
            listener?.invoke(index)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        return titleView
    }

    /**
     * MODE_EXACTLY makes the line the set lineWidth, 19dp wide and 2dp high with 2dp corners, in
     * the main colour. The two interpolators shape how the line's start and end edges move between
     * tabs.
     */
    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
        indicator.lineHeight = 2f.dpf
        indicator.lineWidth = 19f.dpf
        indicator.roundRadius = 2f.dpf
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.setColors(getColorGlobal(R.color.live_main_color))
        return indicator
    }
}
