/*
 * Builds the tab strip for ProfitActivity's pager: one centered title for each string in the list,
 * plus one line indicator under the selected tab. Each title's click is bound to a
 * TabTitleClickListener that carries the title's index and moves the activity's view pager to that
 * page. Titles and pages must therefore line up by position.
 */
package com.dorbetia.live.push.activity

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getColorCompat
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.dorbetia.live.extension.dp
import com.dorbetia.live.push.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ProfitTabAdapter(
    private val tabList: List<String>,
    private val activity: ProfitActivity
) : CommonNavigatorAdapter() {
    override fun getCount(): Int = tabList.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val pagerTitleView = ColorFlipPagerTitleView(context)
        pagerTitleView.gravity = Gravity.CENTER_HORIZONTAL
        pagerTitleView.typeface = TypeFaceHelper.currentTypeface
        pagerTitleView.setPadding(15.dp, 0, 15.dp, 0)
        pagerTitleView.text = tabList[index]
        // The normal and selected sizes are equal, so selecting a tab changes only its color, not
        // its text size.
        pagerTitleView.normalTextSize = 16f
        pagerTitleView.selectedTextSize = 16f
        pagerTitleView.normalColor = getColorCompat(R.color.T_400)
        pagerTitleView.selectedColor = getColorCompat(R.color.T_200)
        pagerTitleView.includeFontPadding = false
        pagerTitleView.setAntiShakeListener(block = TabTitleClickListener(activity = activity, index = index))
        return pagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed lineWidth set below, not at the width of the
        // title.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = dp2px(8f).toFloat()
        indicator.lineHeight = dp2px(4f).toFloat()
        indicator.roundRadius = dp2px(2f).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        // With a single tab the indicator is made transparent, so no bar shows when there is
        // nothing to switch between.
        if (tabList.size > 1) {
            indicator.setColors(Color.parseColor("#6441FF"))
        } else {
            indicator.setColors(Color.TRANSPARENT)
        }
        return indicator
    }
}
