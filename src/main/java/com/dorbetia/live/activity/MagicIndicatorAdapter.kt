/*
 * Supplies the profile tab strip with one title view per TabData entry and a single underline
 * indicator. Each title switches between a grey regular style and a dark bold style at the same
 * size. Tapping a title only moves the activity's view pager to that index.
 */
package com.dorbetia.live.activity

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat

import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.library.R
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.widget.ColorFlipPagerTitleView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MagicIndicatorAdapter constructor(
    private val tabDataList: List<TabData>,
    private val activity: ProfileActivity
) : CommonNavigatorAdapter() {
    /**
     * Both this adapter and ProfileFragmentAdapter take their count from a TabData list, so titles
     * and pages line up when they share the same list.
     */
    override fun getCount(): Int = tabDataList.size
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ColorFlipPagerTitleView(context).apply {
            // Keeps the view's existing vertical padding and sets only 10dp horizontal padding.
            setPadding(10.dp, paddingTop, 10.dp, paddingBottom)
            normalTypeface = TypeFaceHelper.currentTypeface
            selectTypeface = TypeFaceHelper.currentBoldTypeface
            text = tabDataList[index].title
            // Normal and selected sizes are equal, so selection changes only typeface and colour,
            // with no size jump.
            normalTextSize = 16f
            selectTextSize = 16f
            normalColor = Color.parseColor("#A4A4A8")
            selectedColor = Color.parseColor("#333333")
            setOnClickListener {
                // The index is captured per view, so each title always selects its own page.
                activity.viewBinding.viewPager.currentItem = index
            }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at the fixed 16dp lineWidth instead of matching the
            // title's width.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineWidth = 16.dpf
            lineHeight = 3.dpf
            roundRadius = 2.dpf
            translationY = -4.dpf
            // Different start and end interpolators make the two ends move at different rates, so
            // the line stretches and shrinks during a swipe.
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
            setColors(ContextCompat.getColor(context, R.color.T_brand_1))
        }
    }
}
