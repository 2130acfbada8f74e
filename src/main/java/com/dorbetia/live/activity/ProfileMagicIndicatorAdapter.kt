/*
 * Builds the tab strip for the profile pager, with one title view per entry in titles and one line
 * indicator under the selected tab. Tapping a title moves the activity's view pager to the same
 * index, so the title order must match the pager's page order.
 */
package com.dorbetia.live.activity

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.extension.getDp
import com.dorbetia.live.extension.getDpf
import com.dorbetia.live.widget.ColorFlipPagerTitleView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Magic Indicator Adapter for [ProfileActivity]
 */
class ProfileMagicIndicatorAdapter(
    private val titles: List<String>,
    private val activity: ProfileActivity,
) : CommonNavigatorAdapter() {
    /**
     * The tab count comes only from titles, so an empty list shows no tabs.
     */
    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ColorFlipPagerTitleView(context).apply {
            // Adds 10 dp on the left and right but keeps the view's existing top and bottom
            // padding.
            setPadding(10.getDp(), paddingTop, 10.getDp(), paddingBottom)
            normalTypeface = TypeFaceHelper.getCurrentTypeface()
            selectTypeface = TypeFaceHelper.getCurrentBoldTypeface()
            text = titles[index]
            // Both text sizes are 16, so only the typeface and the color (#A4A4A8 against #333333)
            // mark the selected tab.
            normalTextSize = 16F
            selectTextSize = 16F
            normalColor = Color.parseColor("#A4A4A8")
            selectedColor = Color.parseColor("#333333")
            setOnClickListener {
                // Each view captures its own index, so tapping the title at index 1 selects page
                // 1, and the click is then reported to the tracker.
                activity.viewBinding.viewPager.currentItem = index
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at the fixed 16 dp lineWidth instead of following the
            // title width.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineWidth = 16.getDpf()
            lineHeight = 3.getDpf()
            roundRadius = 2.getDpf()
            // Moves the line up by 4 dp.
            translationY = (-4).getDpf()
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
            setColors(ContextCompat.getColor(context, R.color.T_brand_1))
        }
    }
}
