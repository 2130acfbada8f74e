package com.dorbetia.live.fansclub.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab title of the fans club rank. The rank tabs have no indicator line, so the selected tab is
 * marked by its text: dark and bold, the others grey.
 */
class FansClubRankPagerTitleView(context: Context) : SimplePagerTitleView(context) {

    init {
        normalColor = Color.parseColor("#999999")
        selectedColor = Color.parseColor("#333333")
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(normalColor)
    }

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
}
