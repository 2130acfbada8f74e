/*
 * Tab title view that swaps text color, text size and typeface between a selected and an
 * unselected state as the pager indicator selects or deselects it.
 */
package com.dorbetia.sawa.base.view

import android.content.Context
import android.graphics.Typeface

import com.dorbetia.android.utils.ZpConvertUtils

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ColorFlipPagerTitleView(context: Context) : SimplePagerTitleView(context) {
    /**
     * Setting this applies the typeface at once, so it shows before the first deselection.
     */
    var normalTypeface: Typeface? = null
        set(value) {
            setTypeface(value)
            field = value
        }
    var selectTypeface: Typeface? = null
    var normalTextSize: Float = ZpConvertUtils.px2sp(textSize)
    var selectTextSize = normalTextSize
    var changePercent = 0.5f
    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(mSelectedColor)
        setTextSize(selectTextSize)
        setTypeface(selectTypeface)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(mNormalColor)
        setTextSize(normalTextSize)
        setTypeface(normalTypeface)
    }

    /**
     * Every size change passes here, including those from onSelected and onDeselected. If either
     * size field is zero, the first size that arrives is stored in it, so neither state stays at
     * zero.
     */
    override fun setTextSize(unit: Int, size: Float) {
        if (normalTextSize == 0f) {
            normalTextSize = size
        }
        if (selectTextSize == 0f) {
            selectTextSize = size
        }
        super.setTextSize(unit, size)
    }

    init {
        normalTypeface = typeface
        selectTypeface = typeface
    }
}
