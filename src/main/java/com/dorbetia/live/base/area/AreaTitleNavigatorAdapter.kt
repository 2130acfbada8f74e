/*
 * Supplies MagicIndicator's CommonNavigator with one tab title per entry in titleList and a single
 * line indicator under the selected tab. colors is read at the same index as titleList, so it
 * needs at least as many entries. A tap on a tab passes that tab's index to listener. Both lists
 * are read when views are built, so later changes appear only after the navigator rebuilds.
 */
package com.dorbetia.live.base.area

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.dorbetia.live.base.R
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getColor
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class AreaTitleNavigatorAdapter(
    val titleList: MutableList<String>,
    val colors: MutableList<Int>,
    val listener: ((Int) -> Unit)?
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return titleList.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ColorFlipPagerTitleView(context).apply {
            text = titleList[index]
            normalTextSize = 14f
            selectedTextSize = 14f
            // Normal and selected colors are the same, so a tab's text does not change on
            // selection; only the indicator shows the current tab.
            normalColor = colors[index]
            selectedColor = colors[index]
            includeFontPadding = false
            setOnClickListener {
                listener?.invoke(index)
            }
        }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at the fixed lineWidth of 19dp rather than the title's
            // width.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = dp2px(2f).toFloat()
            lineWidth = dp2px(19f).toFloat()
            roundRadius = dp2px(2f).toFloat()
            // Different interpolators for the two ends make the line stretch and then shrink as it
            // moves between tabs.
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
            setColors(getColor(R.color.live_main_color))
        }
        return indicator
    }
}
