/*
 * Tab title for the gift-wall indicator. Text size, font padding and the two transition colors are
 * set once in init, and padding and background are swapped each time the tab gains or loses
 * selection.
 */
package com.dorbetia.live.fragment.giftwall

import android.content.Context
import android.graphics.Color
import com.dorbetia.android.utils.dp
import com.dorbetia.base.library.R.color.transparent
import com.dorbetia.live.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class GiftWallPagerTitleView(context: Context?) : ColorTransitionPagerTitleView(context) {
    init {
        textSize = 13f
        normalColor = Color.parseColor("#FFA39180")
        selectedColor = Color.parseColor("#FFFFFFFF")
        // Drops the extra font top and bottom spacing so text centers within the tab height.
        includeFontPadding = false
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // Selected tabs use 13dp side padding, against 20dp when deselected, with the selected-tab
        // background shape behind the text.
        setPadding(13.dp, 0, 13.dp, 0)
        setBackgroundResource(R.drawable.shape_gift_wall_tab_bg_select)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setPadding(20.dp, 0, 20.dp, 0)
        setBackgroundResource(transparent)
    }
}
