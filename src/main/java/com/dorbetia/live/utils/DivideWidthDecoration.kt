/*
 * Adds horizontal gaps between RecyclerView items by splitting divideWidth into halves placed on
 * the facing sides of neighbouring items. With ignoreEdge, the first item gets only a right half
 * and the last only a left half, so the list ends have no gap. Otherwise every item gets both
 * halves. Left and right are swapped for right-to-left layouts.
 */
package com.dorbetia.live.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @param divideWidth 条目之间的间距宽度
 * @param ignoreEdge 是否忽略边缘，默认值为 true，表示忽略最左边及最右边的边，否则每个条目两侧都均分边距
 */
class DivideWidthDecoration(
    private val divideWidth: Int,
    private val ignoreEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    companion object {
        const val TAG = "DivideWidthDecoration"
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        val lp = view.layoutParams as? RecyclerView.LayoutParams ?: return
        val position: Int = lp.viewAdapterPosition
        // Views with no adapter position are left without offsets.
        if (position == RecyclerView.NO_POSITION) return
        var left = 0
        var right = 0
        if (ignoreEdge) {
            val itemCount = recyclerView.layoutManager!!.itemCount
            if (position == 0) {
                // Integer division applies: a divideWidth of 9 gives 4 per side, so neighbours end
                // up 8 apart.
                right = divideWidth / 2
            } else if (position == itemCount - 1) {
                left = divideWidth / 2
            } else {
                left = divideWidth / 2
                right = divideWidth / 2
            }
        } else {
            left = divideWidth / 2
            right = divideWidth / 2
        }
        if (recyclerView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.right = left
            outRect.left = right
        } else {
            outRect.left = left
            outRect.right = right
        }
    }
}
