/*
 * Sets the spacing around RecyclerView items in getItemOffsets, which RecyclerView calls for each
 * child during layout. Each item gets divideHeight on its leading edge, or on both edges along the
 * axis when bothSides is set. The last item can also get a trailing gap. orientation and reverse
 * decide which Rect sides are leading and trailing, through setStart and setEnd.
 */
package com.dorbetia.live.base.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 分割条
 *
 * @param divideHeight 分割线宽度
 * @param ignoreTop 是否忽略顶部
 * @param ignoreEnd 是否忽略尾部
 * @param orientation 方向
 * @param bothSides 是否两边都加分割，如设置为true，更适合网格列表
 * @param reverse 是否反转
 */
class DivideDecoration(
    private val divideHeight: Int,
    private val ignoreTop: Boolean = false,
    private val ignoreEnd: Boolean = true,
    val orientation: Int = RecyclerView.VERTICAL,
    val bothSides: Boolean = false,
    val reverse: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        // 判断该 view 是第几个 item
        val layoutParams = view.layoutParams as? RecyclerView.LayoutParams ?: return
        val itemIndex = layoutParams.viewAdapterPosition
        if (itemIndex == -1) { // -1 表示没有有效的位置，不需要分割线
            return
        }
        // Only index 0 is skipped when ignoreTop is set, e.g. in a vertical list with divideHeight
        // 8, item 0 gets top 0 and item 1 gets top 8.
        if (!ignoreTop || (ignoreTop && itemIndex != 0)) {
            if (orientation == RecyclerView.HORIZONTAL) {
                // bothSides writes both physical sides whatever reverse is, so two neighbouring
                // items each add divideHeight and the gap between them is 2 × divideHeight.
                if (bothSides) {
                    outRect.left = divideHeight
                    outRect.right = divideHeight
                } else {
                    setStart(outRect, divideHeight)
                }
            } else {
                if (bothSides) {
                    outRect.top = divideHeight
                    outRect.bottom = divideHeight
                } else {
                    setStart(outRect, divideHeight)
                }
            }
        }

        // With no layout manager, itemCount falls back to -1 and endPosition to -2, so no index
        // matches and no trailing gap is added.
        if (!ignoreEnd) {
            val itemCount = recyclerView.layoutManager?.itemCount ?: -1
            val endPosition = itemCount - 1
            if (itemIndex == endPosition) {
                setEnd(outRect, divideHeight)
            }
        }
    }

    private fun getStart(start: Rect): Int {
        return if (orientation == RecyclerView.HORIZONTAL) {
            if (reverse) start.right else start.left
        } else {
            if (reverse) start.bottom else start.top
        }
    }

    /**
     * With reverse false the leading edge is left or top; with reverse true it is right or bottom.
     */
    private fun setStart(start: Rect, value: Int) {
        if (orientation == RecyclerView.HORIZONTAL) {
            if (reverse) start.right = value
            else start.left = value
        } else {
            if (reverse) start.bottom = value
            else start.top = value
        }
    }

    private fun getEnd(end: Rect): Int {
        return if (orientation == RecyclerView.HORIZONTAL) {
            if (reverse) end.left else end.right
        } else {
            if (reverse) end.top else end.bottom
        }
    }

    private fun setEnd(end: Rect, value: Int) {
        if (orientation == RecyclerView.HORIZONTAL) {
            if (reverse) end.left = value
            else end.right = value
        } else {
            if (reverse) end.top = value
            else end.bottom = value
        }
    }
}
