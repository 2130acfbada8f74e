/*
 * Supplies a MagicIndicator CommonNavigator with one color-transition title per Item and a
 * fixed-width rounded line indicator. setList replaces the items, drops the cached holders and
 * notifies the navigator, which then calls getTitleView for each index. Each of those calls builds
 * a new VH, caches it under its index and binds the item. Tapping a title reports its bound index
 * and Item to onItemClick, and the selected title switches to the bold typeface.
 */
package com.dorbetia.live.home.filmMusic.ui

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.getDpf
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.sawa.base.extension.debugLongClick
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class FilmMusicTabsNavigatorAdapter(
    val viewPager: ViewPager2,
    val onItemClick: (index: Int, item: Item) -> Unit
) : CommonNavigatorAdapter() {
    companion object {
        private const val TAG = "FilmMusicTabsNavigatorAdapter"
    }
    private val items = ArrayList<FilmMusicTabsNavigatorAdapter.Item>()
    /**
     * Holds one holder per tab index; an entry is overwritten whenever the navigator asks for that
     * index again, and setList empties the map.
     */
    private val viewHolders = LinkedHashMap<Int, VH>()

    override fun getCount(): Int = items.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val item = getItem(index)
        val vh = VH(context)
        viewHolders[index] = vh
        vh.onBindView(index, item)
        return vh.root
    }

    override fun getIndicator(context: Context?): IPagerIndicator? {
        return LinePagerIndicator(context).apply {
            // Exact mode keeps the line at lineWidth (14dp) whatever the title width, and yOffset
            // lifts it 6dp from the bottom.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineWidth = 14.getDpf()
            lineHeight = 4.getDpf()
            roundRadius = 2.getDpf()
            yOffset = 6.getDpf()
            // The colors apply per page in order: white under the first tab and the second color
            // under the second tab.
            setColors(Color.WHITE, Color.parseColor("#6441FF"))
        }
    }

    fun getItem(index: Int) = items[index]

    /**
     * Call this after any change to the tab list; the old holders are dropped before notifying, so
     * no stale index remains.
     */
    fun setList(newItems: List<Item>) {
        items.clear()
        items.addAll(newItems)
        viewHolders.clear()
        notifyDataSetChanged()
    }

    data class Item(
        val title: String,
        @ColorInt val selectedColor: Int,
        @ColorInt val normalColor: Int,
    )

    /**
     * On top of the base color blend, swaps the typeface: bold while selected and regular
     * otherwise; the typeface stays as it is when the helper returns null.
     */
    private class TitleView(context: Context) : ColorTransitionPagerTitleView(context) {
        private var isFirstSelected = false
        init {
            TypeFaceHelper.getCurrentTypeface()?.let { setTypeface(it) }
            // Clearing ellipsize means long titles are not shortened with an ellipsis.
            ellipsize = null
            isFirstSelected = true
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            TypeFaceHelper.getCurrentBoldTypeface()?.let { setTypeface(it) }
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            TypeFaceHelper.getCurrentTypeface()?.let { setTypeface(it) }
        }
    }

    private inner class VH(context: Context) {
        val root = TitleView(context).apply {
            debugLongClick(this) { item }
            textSize = 14f
            includeFontPadding = false
        }
        var item: Item? = null
        fun onBindView(index: Int, item: Item) {
            this.item = item
            root.apply {
                text = item.title
                selectedColor = item.selectedColor
                normalColor = item.normalColor
                // The listener captures index and item at bind time, so a click reports the values
                // this holder was last bound with.
                setOnClickListener {
                    onItemClick(index, item)
                }
            }
        }
    }
}
