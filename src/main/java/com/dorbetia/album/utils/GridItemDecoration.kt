/*
 * Sets only left, top and right spacing for items in vertical GridLayoutManager and
 * StaggeredGridLayoutManager lists; the bottom is always 0. Horizontal orientation, a single span
 * or any other layout manager leaves the offsets untouched. Horizontal space is split into a unit
 * of horizontalGap / spanCount, so every column gives up the same total width. The grid path reads
 * rows and spans from the span lookup and honours isRTL and firstGap. The staggered path ignores
 * both and gives its first row no top gap.
 */
package com.dorbetia.album.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Unique GridItemDecoration
 *
 * Do not support draw
 *
 * Support handle RTL, Default is true
 */
class GridItemDecoration(
    private val verticalGap: Int,
    private val horizontalGap: Int,
    private val isRTL: Boolean = true,
    private val firstGap: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Cached from position 0 and reused for all later items, so it holds whatever item 0 last
     * reported when it was measured.
     */
    private var isFirstItemFullSpan: Boolean = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when(val layoutManager = parent.layoutManager){
            is GridLayoutManager -> handleGridItem(layoutManager, outRect, view, parent, state)
            is StaggeredGridLayoutManager -> handleStaggeredGridItem(layoutManager, outRect, view, parent, state)
        }
    }

    private fun handleStaggeredGridItem(
        layoutManager: StaggeredGridLayoutManager,
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (layoutManager.orientation == RecyclerView.HORIZONTAL) return
        val spanCount = layoutManager.spanCount
        if (spanCount <= 1) return

        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val position: Int = layoutParams.viewLayoutPosition
        if (position == RecyclerView.NO_POSITION) return

        if (position == 0) {
            isFirstItemFullSpan = layoutParams.isFullSpan
        }
        // With spanCount 3, positions 0–2 get no top gap. If item 0 spans the full width, only
        // position 0 does, since it fills the first row alone.
        val verticalGap = if (position <= (if (isFirstItemFullSpan) 0 else spanCount - 1)) 0 else verticalGap // 第一行不要间距

        val left: Int
        val right: Int
        if (!layoutParams.isFullSpan){
            // With horizontalGap 30 and 3 spans the unit is 10. Columns 0, 1 and 2 get left/right
            // of 0/20, 10/10 and 20/0, so each adjacent pair is 30 apart.
            val gapUnit: Float = horizontalGap * 1f / spanCount
            val column = layoutParams.spanIndex
            left = (column * gapUnit).toInt()
            right = ((spanCount - column - 1) * gapUnit).toInt()
        } else {
            right = 0
            left = 0
        }

        outRect.set(left, verticalGap, right, 0)
    }

    private fun handleGridItem(
        layoutManager: GridLayoutManager,
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (layoutManager.orientation == RecyclerView.HORIZONTAL) return
        val spanCount = layoutManager.spanCount
        if (spanCount <= 1) return

        // Only the layout position is needed here; span data comes from the lookup rather than
        // from the params.
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val position: Int = layoutParams.viewLayoutPosition
        if (position == RecyclerView.NO_POSITION) return

        val spanSizeLookup = layoutManager.spanSizeLookup
        val spanSize = spanSizeLookup.getSpanSize(position)
        // Integer division: with spanCount 4, a spanSize of 2 gives 2 per row, but a spanSize of 3
        // gives 1, so that item gets no horizontal offsets.
        val itemSpecCount = spanCount / spanSize // 每行可容纳的 item 数
        // 拿到 Item 的 spanIndex,这个是实际对应的spanIndex，不是单纯的除余
        val spanIndex = spanSizeLookup.getSpanIndex(position, spanCount)
        // 当前 item 是否是第一行
        val isFirstRow = spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0
        // firstGap defaults to 0, so the first row sits flush with the top unless a value is
        // passed.
        val verticalGap = if (isFirstRow) firstGap else verticalGap // 第一行使用 firstGap

        val left: Int
        val right: Int
        if (itemSpecCount > 1){
            // 每个item可能存在占位的空间
            // 间隙的单位偏移量是 horizontalGap * 1f / spanCount
            // 然后乘 spanIndex 即得到实际的左偏移量，乘 spanCount - spanIndex - spanSize 则是右偏移量
            val gapUnit: Float = horizontalGap * 1f / spanCount
            val column = spanIndex % spanCount
            // Because isRTL defaults to true, spacing is mirrored unless false is passed. With
            // spanCount 4, gap 40 and spanSize 2, column 0 gets left 20 and right 0, where the LTR
            // branch would give left 0 and right 20.
            if (isRTL) {
                left = ((spanCount - column - spanSize) * gapUnit).toInt()
                right = (column * gapUnit).toInt()
            } else {
                left = (column * gapUnit).toInt()
                right = ((spanCount - column - spanSize) * gapUnit).toInt()
            }
        } else {
            right = 0
            left = 0
        }
        outRect.set(left, verticalGap, right, 0)
    }
}
