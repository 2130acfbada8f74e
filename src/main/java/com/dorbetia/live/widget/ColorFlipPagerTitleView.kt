/*
 * Pager title that, when the indicator selects or deselects it, swaps between the normal and
 * selected text color, size and typeface. Both sizes are kept in sp, seeded from the current pixel
 * text size converted to sp, and a zero size is filled in from the next size applied.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.graphics.Typeface

import com.blankj.utilcode.util.ConvertUtils

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

open class ColorFlipPagerTitleView(context: Context) : SimplePagerTitleView(context) {
    var changePercent = 0.5f

    var normalTextSize = ConvertUtils.px2sp(textSize).toFloat()
    var selectTextSize = normalTextSize

    var normalTypeface: Typeface? = null
        set(value) {
            typeface = value
            field = value
        }

    init {
        normalTypeface = typeface
    }

    var selectTypeface: Typeface? = typeface


    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(mSelectedColor)
        setTextSize(selectTextSize)
        typeface = selectTypeface
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(mNormalColor)
        setTextSize(normalTextSize)
        typeface = normalTypeface
    }

    override fun setTextSize(unit: Int, size: Float) {
        // A zero size is replaced by the next size passed here, whatever its unit.
        if (normalTextSize == 0f) {
            normalTextSize = size
        }
        if (selectTextSize == 0f) {
            selectTextSize = size
        }
        super.setTextSize(unit, size)
    }
}
