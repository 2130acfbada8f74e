/*
 * Supplies the tab strip for the film detail screen, with one title view per entry in titles and a
 * single line indicator under the selected tab. getCount returns titles.size, so tab indexes line
 * up with pager pages whenever the pager adapter gets the same list. A tab click moves the
 * activity's view pager to that index.
 */
package com.dorbetia.film.detail

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.dorbetia.film.R
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.extension.dp
import com.dorbetia.live.extension.dpf
import com.dorbetia.live.widget.ColorFlipPagerTitleView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class FilmDetailActivityInitMagicIndicatorClosure internal constructor(
    private val titles: List<String>,
    private val activity: FilmDetailActivity
): CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    /**
     * A new view is built for each index, and titles[index] throws if the index is outside the
     * list.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ColorFlipPagerTitleView(context).also {
            it.setPadding(12.dp, it.paddingTop, 12.dp, it.paddingBottom)
            it.normalTypeface = TypeFaceHelper.currentTypeface
            it.selectTypeface = TypeFaceHelper.currentBoldTypeface
            it.text = titles[index]
            // Normal and selected sizes are both 16, so selecting a tab changes only the typeface
            // to bold and the color, not the text size.
            it.normalTextSize = 16f
            it.selectTextSize = 16f
            it.normalColor = Color.parseColor("#A4A4A8")
            it.selectedColor = Color.parseColor("#333333")
            // Besides switching the page, the click is reported to the Sensors auto-track helper.
            it.setOnClickListener { view ->
                activity.viewBinding.viewPager.currentItem = index
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * MODE_EXACTLY draws the line at the fixed lineWidth instead of stretching it to the title's
     * width.
     */
    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            mode = LinePagerIndicator.MODE_EXACTLY
            //设置指示器的宽度
            lineWidth = 14.dpf
            //设置指示器的高度
            lineHeight = 3.dpf
            //设置指示器圆角度数
            roundRadius = 2.dpf
            //设置指示器的纵向偏移
            translationY = (-4).dpf
            // The start edge accelerates and the end edge decelerates with factor 2, so while
            // scrolling between tabs the line stretches and then catches up.
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
            // Only one color is given, so the indicator has the same brand color under every tab.
            setColors(
                ContextCompat.getColor(context, R.color.T_brand_1),
            )
        }
    }
}
