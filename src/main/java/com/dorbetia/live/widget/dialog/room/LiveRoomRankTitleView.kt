/*
 * A pager tab title that keeps one text color in both states. Selection therefore shows only as a
 * rounded background drawable, which is set on select and cleared on deselect.
 */
package com.dorbetia.live.widget.dialog.room

import android.content.Context
import android.graphics.Color
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.sawa.base.extension.getDrawable
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class LiveRoomRankTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
    init {
        textSize = 12f
        // Both colors are equal, so the parent's color transition between them changes nothing.
        selectedColor = Color.parseColor("#4d000000")
        normalColor = Color.parseColor("#4d000000")
        setPadding(getDp(10), 0, getDp(10), 0)
        minWidth = getDp(78)
        textAlignment = TEXT_ALIGNMENT_CENTER
        // The default typeface stays in place when no shared one is set.
        TypeFaceHelper.currentTypeface?.let {
            typeface = it
        }
     }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        background = getDrawable(R.drawable.shape_0a000000_corner_14dp)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        background = null
    }
}
