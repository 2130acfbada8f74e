/*
 * Builds a MagicIndicator navigator from a mutable Builder. The anonymous adapter reads the
 * Builder each time it makes a view, creating one colour-flip title per entry of titles and a
 * fixed-width line indicator. Callers set fields on a Builder, then call build(), which returns
 * the navigator typed as the base CommonNavigator.
 */
package com.dorbetia.live.base.widget.navigator

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.dorbetia.android.utils.getDpf
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Live 公共 Navigator 类
 */
class LiveCommonNavigator private constructor(private val builder: Builder) : CommonNavigator(builder.context) {
    /**
     * Holds the settings. The navigator keeps a reference to the Builder, so changing a field
     * after build() affects title or indicator views that are created later.
     */
    @Suppress("RtlHardcoded")
    class Builder(val context: Context) {
        var gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        var titles: List<String> = listOf()
        var normalColor: Int = Color.parseColor("#8c8c8c")
        var selectedColor: Int = Color.parseColor("#333333")
        var normalTextSize: Float = 14f
        var selectedTextSize: Float = 14f
        /**
         * Passed to setAdjustMode in init, before the adapter is set.
         */
        var isAdjustMode = true

        var indicatorHeight = 3.getDpf()
        var indicatorWidth = 12.getDpf()
        var roundRadius = 2.getDpf()
        var indicatorColor: Int = LiveColorUtils.getMainColor()

        var indicatorXOffset = 0f
        var indicatorYOffset = 0f

        /**
         * Applied to both left and right. The title view's own top and bottom padding are kept.
         */
        var textHorizontalPadding = 0

        /**
         * Applied to every title view, which shifts the text without changing the layout slot.
         */
        var translationX = 0f
        var translationY = 0f

        /**
         * Receives the tapped title's index. When it is null, a tap still reaches the tracking
         * call.
         */
        var onClickItemListener: ((Int) -> Unit)? = null

        fun disableIndicator() {
            /**
             * 高度为 0 时，不会显示该指示器
             */
            indicatorHeight = 0f
        }

        fun build(): CommonNavigator {
            return LiveCommonNavigator(this)
        }
    }

    init {
        setAdjustMode(builder.isAdjustMode)
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // An empty titles list yields no tabs. Each index passed to getTitleView then
                // falls in 0 until titles.size.
                return builder.titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorFlipPagerTitleView(context)
                titleView.gravity = builder.gravity
                titleView.translationX = builder.translationX
                titleView.translationY = builder.translationY
                titleView.typeface = TypeFaceHelper.getCurrentTypeface()
                titleView.text = builder.titles[index]
                titleView.normalTextSize = builder.normalTextSize
                titleView.selectedTextSize = builder.selectedTextSize
                titleView.normalColor = builder.normalColor
                titleView.selectedColor = builder.selectedColor
                // Removes the extra font padding so that the text's vertical position follows only
                // gravity and the translation.
                titleView.includeFontPadding = false
                titleView.setPadding(
                    builder.textHorizontalPadding, titleView.paddingTop,
                    builder.textHorizontalPadding, titleView.paddingBottom
                )
                titleView.setOnClickListener {
                    builder.onClickItemListener?.invoke(index)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // In exact mode the line has the fixed lineWidth instead of matching the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = builder.indicatorWidth
                indicator.lineHeight = builder.indicatorHeight
                indicator.roundRadius = builder.roundRadius
                indicator.xOffset = builder.indicatorXOffset
                indicator.yOffset = builder.indicatorYOffset
                // The two different interpolators move the line's leading and trailing edges at
                // different rates, so it stretches and then shrinks during a page change.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2f)
                indicator.setColors(builder.indicatorColor)
                return indicator
            }
        }
    }
}
