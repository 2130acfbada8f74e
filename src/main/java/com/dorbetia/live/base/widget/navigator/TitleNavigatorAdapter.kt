/*
 * Supplies the title tabs and the underline indicator for a MagicIndicator CommonNavigator, styled
 * from the settings in a Builder. A caller builds the adapter, then calls setTitles or
 * setTitlesAndColors. Each of these replaces the stored lists and calls notifyDataSetChanged, so
 * the navigator rebuilds through getCount, getTitleView and getIndicator. Per-index colors, where
 * present, override the builder's text colors. Tapping a title passes its index to the builder's
 * listener.
 */
package com.dorbetia.live.base.widget.navigator

import android.content.Context
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.dorbetia.android.utils.getDpf
import com.dorbetia.base.library.R
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.dorbetia.sawa.base.extension.getColorGlobal
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TitleNavigatorAdapter(
    val builder: Builder = Builder()
) : CommonNavigatorAdapter() {
    /**
     * Its size is the tab count reported by getCount.
     */
    private val titleList: MutableList<String> = ArrayList()
    /**
     * Matched to titles by index and may be shorter than titleList, so later titles fall back to
     * the builder's colors.
     */
    private val colors: MutableList<Int> = ArrayList()

    /**
     * The listener is a var and is read only when a title is clicked, so assigning it later still
     * reaches title views already built.
     */
    data class Builder(
        val defaultTextColor: Int = getColorGlobal(R.color.black_tran_080),
        val selectedColor: Int = getColorGlobal(R.color.black_tran_080),
        val normalTextSize: Float = 14f,
        val selectedTextSize: Float = 14f,
        val lineHeight: Float = getDpf(2f),
        val lineWidth: Float = getDpf(19f),
        val roundRadius: Float = getDpf(2f),
        val lineColor: Int = getColorGlobal(R.color.live_main_color),
        val lineColors: Array<Int> = arrayOf(),
        val centerHorizontal: Boolean = false,
        var listener: ((Int) -> Unit)? = null
    ) {
        /** Left and right padding of each title in px; negative keeps the title view's own. */
        var padding: Float = -1f

        fun build() = TitleNavigatorAdapter(this)
    }

    override fun getCount(): Int = titleList.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ColorFlipPagerTitleView(context)
        if (builder.centerHorizontal) {
            // Gives each title an equal share of the screen as its minimum width; for example,
            // 1080 px with 4 titles gives 270 px each.
            titleView.minWidth = getScreenWidth() / titleList.size
            titleView.gravity = titleView.gravity or Gravity.CENTER_HORIZONTAL
        }
        titleView.text = titleList[index]
        if (builder.padding >= 0) {
            titleView.setPadding(builder.padding.toInt(), titleView.paddingTop, builder.padding.toInt(), titleView.paddingBottom)
        }
        titleView.normalTextSize = builder.normalTextSize
        titleView.selectedTextSize = builder.selectedTextSize
        // With 2 colors, index 2 exceeds colors.size - 1 = 1 and gets defaultTextColor, while
        // index 0 or 1 gets colors[index] for both normal and selected states.
        titleView.setNormalColor(
            if (index > colors.size - 1) {
                builder.defaultTextColor
            } else {
                colors[index]
            }
        )
        titleView.setSelectedColor(
            if (index > colors.size - 1) {
                builder.selectedColor
            } else {
                colors[index]
            }
        )
        titleView.includeFontPadding = false
        titleView.setOnClickListener {
            builder.listener?.invoke(index)
        }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // Exact mode makes lineWidth a fixed line length.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = builder.lineHeight
        indicator.lineWidth = builder.lineWidth
        indicator.roundRadius = builder.roundRadius
        // A non-empty lineColors wins over lineColor, and the spread passes the array as varargs.
        if (builder.lineColors.isEmpty()) {
            indicator.setColors(builder.lineColor)
        } else {
            indicator.setColors(*builder.lineColors)
        }
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        return indicator
    }

    /**
     * Leaves colors untouched, so per-index colors set earlier still apply to the new titles.
     */
    fun setTitles(titleList: List<String>) {
        this.titleList.clear()
        this.titleList.addAll(titleList)
        notifyDataSetChanged()
    }

    fun setTitlesAndColors(titleList: List<String>, colors: List<Int>) {
        this.titleList.clear()
        this.titleList.addAll(titleList)
        this.colors.clear()
        this.colors.addAll(colors)
        notifyDataSetChanged()
    }
}
