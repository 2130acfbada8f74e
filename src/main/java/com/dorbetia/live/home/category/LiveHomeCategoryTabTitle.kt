/*
 * Tab title view for one category. On creation it shows the item's name, centered, in the current
 * app typeface. Selection grows the text from 14 to 16 and darkens the color. The overrides switch
 * the face between bold and normal.
 */
package com.dorbetia.live.home.category

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity

import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView

class LiveHomeCategoryTabTitle(val item: LiveCategoryItem, context: Context) : ColorFlipPagerTitleView(context) {
    init {
        gravity = Gravity.CENTER
        typeface = TypeFaceHelper.getCurrentTypeface()
        text = item.name
        setNormalTextSize(14f)
        setSelectedTextSize(16f)
        normalColor = Color.parseColor("#A4A4A8")
        selectedColor = Color.parseColor("#333333")
        setIncludeFontPadding(false)
        setPadding(8.dp, 0, 8.dp, 0)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // The typeface is fetched again here, so a face changed since creation takes effect on the
        // next selection.
        setTypeface(TypeFaceHelper.getCurrentTypeface(), Typeface.BOLD)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTypeface(TypeFaceHelper.getCurrentTypeface(), Typeface.NORMAL)
    }
}
