/*
 * Sets each grid item's start and end horizontal offsets from its index within a group of
 * spanCount, mapping start and end to left or right by layout direction. The start and end flags
 * turn on a width gap on those sides, and showStartInLine and showEndInLine decide whether the
 * first and last index of each group also get it. Top and bottom offsets are left as they are.
 */
package com.dorbetia.live.base.widget.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.library.log.L

/**
 * 水平方向 ItemDecoration, 列表为 GridLayoutManager,
 */
class GridHorizontalItemDecoration(
    var spanCount: Int = 0,
    var width: Int,
    val start: Boolean,
    val end: Boolean,
    val showStartInLine: Boolean = start,
    val showEndInLine: Boolean = end
) : RecyclerView.ItemDecoration() {

    init {
        L.d(TAG) { "spanCount=$spanCount, start=$start, end=$end, showStartInLine=$showStartInLine, showEndInLine=$showEndInLine" }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = recyclerView.getChildAdapterPosition(view)
        // spanCount must be above zero or the remainder throws. With spanCount 3, positions 0, 3
        // and 6 give column 0 (isTopRow), and 2, 5 and 8 give column 2 (isEndRow).
        val column = position % spanCount
        val isTopRow = column % spanCount == 0
        val isEndRow = column % spanCount == spanCount - 1
        val layoutDirection = getLayoutDirection(recyclerView)
        when {
            // With start set, column 0 gets width only if showStartInLine is true, and inner
            // columns always get it. Otherwise the start side is reset to 0, so reused rects carry
            // no stale value.
            start && isTopRow && showStartInLine ->  setStart(outRect, layoutDirection, width)
            start && !isTopRow -> setStart(outRect, layoutDirection, width)
            else -> setStart(outRect, layoutDirection, 0)
        }
        when {
            end && isEndRow && showEndInLine -> setEnd(outRect, layoutDirection, width)
            end && !isEndRow -> setEnd(outRect, layoutDirection, width)
            else -> setEnd(outRect, layoutDirection, 0)
        }
        if(DevConstants.containsDevFlag(TAG)) {
            L.d(TAG) { "getItemOffsets: column=$column, outRect.left|right=${outRect.left}|${outRect.right}" }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }

    private fun getLayoutDirection(recyclerView: RecyclerView): Int {
        val layoutDirection = recyclerView.layoutDirection
        // Falls back to the global setting when the view reports neither LTR nor RTL.
        if(layoutDirection == View.LAYOUT_DIRECTION_LTR || layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            return layoutDirection
        }
        return GlobalDirectionUtil.queryLayoutDirection()
    }

    /**
     * In RTL the start side is the right edge, and setEnd mirrors this.
     */
    private fun setStart(rect: Rect, layoutDirection: Int, value: Int) {
        if(layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            rect.right = value
        }else{
            rect.left = value
        }
    }

    private fun setEnd(rect: Rect, layoutDirection: Int, value: Int) {
        if(layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            rect.left = value
        }else{
            rect.right = value
        }
    }

    companion object {
        private const val TAG = "GridHorizontalItemDecoration"
    }
}
