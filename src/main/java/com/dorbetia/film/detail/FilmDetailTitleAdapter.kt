/*
 * Feeds the tab strip above the detail pager with one title view per title and a single line
 * indicator. Each title switches between a regular and a bold typeface, and between grey and dark
 * text, as selection changes. Tapping a title sets the activity's pager to that title's index, so
 * the titles list must follow the same order as the pager pages for taps to land on the right
 * page.
 */
package com.dorbetia.film.detail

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

class FilmDetailTitleAdapter(
    private val titles: List<String>,
    private val activity: FilmDetailActivity
) : CommonNavigatorAdapter() {
    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val title = ColorFlipPagerTitleView(context)
        // Only the horizontal padding is set to 12dp; the top and bottom keep the view's own
        // values.
        title.setPadding(12.dp, title.paddingTop, 12.dp, title.paddingBottom)
        title.normalTypeface = TypeFaceHelper.getCurrentTypeface()
        title.selectTypeface = TypeFaceHelper.getCurrentBoldTypeface()
        title.text = titles[index]
        // Both states use the same size, so selection changes only the typeface and colour.
        title.normalTextSize = 16F
        title.selectTextSize = 16F
        title.normalColor = Color.parseColor("#A4A4A8")
        title.selectedColor = Color.parseColor("#333333")
        title.setOnClickListener {
            activity.viewBinding.viewPager.currentItem = index
        }
        return title
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // With MODE_EXACTLY, the line uses the fixed lineWidth below instead of following each
        // title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = 14.dpf
        indicator.lineHeight = 3.dpf
        indicator.roundRadius = 2.dpf
        indicator.translationY = (-4).dpf
        indicator.startInterpolator = AccelerateInterpolator()
        // The start and end interpolators differ, so the line's two ends move at different rates
        // while it slides between tabs.
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.setColors(ContextCompat.getColor(context, R.color.T_brand_1))
        return indicator
    }
}
