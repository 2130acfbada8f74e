package com.dorbetia.live.push.widget

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab title of the PK face list. The list has no indicator line, so the selected tab is marked
 * by its text alone: white and bold, the others grey.
 */
class PkFacePagerTitleView(context: Context) : SimplePagerTitleView(context) {

    init {
        normalColor = Color.parseColor("#99FFFFFF")
        selectedColor = Color.WHITE
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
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
