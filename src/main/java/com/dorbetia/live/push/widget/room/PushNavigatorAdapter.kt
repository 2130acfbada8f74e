package com.dorbetia.live.push.widget.room

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import com.dorbetia.android.utils.dpf
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tabs of the push mode (video / audio) over the camera preview: white titles, the selected one
 * bold, with a short white line under it. A tap reports the tab's index and title.
 */
class PushNavigatorAdapter(
    private val onTabClick: (index: Int, title: String) -> Unit
) : CommonNavigatorAdapter() {

    private val titles = mutableListOf<String>()

    fun setList(list: List<String>) {
        titles.clear()
        titles.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val title = titles[index]
        return object : SimplePagerTitleView(context) {
            override fun onSelected(index: Int, totalCount: Int) {
                super.onSelected(index, totalCount)
                paint.isFakeBoldText = true
                invalidate()
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                super.onDeselected(index, totalCount)
                paint.isFakeBoldText = false
                invalidate()
            }
        }.apply {
            text = title
            TypeFaceHelper.getCurrentTypeface()?.let { typeface = it }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            normalColor = Color.parseColor("#99FFFFFF")
            selectedColor = Color.WHITE
            setTextColor(normalColor)
            setOnClickListener { onTabClick(index, title) }
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            mode = LinePagerIndicator.MODE_EXACTLY
            lineWidth = 12.dpf
            lineHeight = 3.dpf
            roundRadius = 1.5f.dpf
            setColors(Color.WHITE)
        }
    }
}
