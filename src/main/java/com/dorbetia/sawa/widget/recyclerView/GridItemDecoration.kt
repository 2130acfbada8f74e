/*
 * Adds spacing around items of a vertical GridLayoutManager or StaggeredGridLayoutManager. Other
 * layout managers, horizontal orientation and single-span grids get no offsets. Each item that
 * does not fill its row takes a share of horizontalGap on each side based on its span index, so
 * neighbouring shares add up to the full gap. Rows after the first get verticalGap on top. Only
 * the grid path applies firstGap to its first row, while the staggered path remembers across calls
 * whether position 0 spans the full width.
 */
package com.dorbetia.sawa.widget.recyclerView

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dorbetia.base.ext.isRtl

/**
 * 网格状的分割线，按 Item 所在列把 horizontalGap 分摊到左右两侧，
 * 行与行之间使用 verticalGap，Grid 的第一行顶部使用 firstGap
 */
class GridItemDecoration(
    private val verticalGap: Int,
    private val horizontalGap: Int,
    private val firstGap: Int = 0,
) : RecyclerView.ItemDecoration() {

    /**
     * This is set when position 0 is offset and reused for later positions, so the first-row rule
     * depends on position 0 being measured first.
     */
    private var isFirstItemFullSpan = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> { // 支持 RTL
                handleGridItem(manager, outRect, view, parent, state)
            }
            is StaggeredGridLayoutManager -> {
                handleStaggeredGridItem(manager, outRect, view, parent, state)
            }
            else -> {
            }
        }
    }

    private fun handleStaggeredGridItem(
        manager: StaggeredGridLayoutManager,
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 横向瀑布流
        if (manager.orientation == StaggeredGridLayoutManager.HORIZONTAL) {
            return
        }
        val spanCount = manager.spanCount
        if (spanCount <= 1) { // 单片瀑布流
            return
        }
        val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val position = lp.viewLayoutPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        if (position == 0) {
            isFirstItemFullSpan = lp.isFullSpan
        }
        // The first row gets no top gap: only position 0 if it spans fully, otherwise positions 0
        // to spanCount-1.
        val top = if (position <= (if (isFirstItemFullSpan) 0 else spanCount - 1)) 0 else verticalGap
        val left: Int
        val right: Int
        if (!lp.isFullSpan) {
            // For example, a gap of 12 and a spanCount of 3 give 4 per span. Span 0 gets 0/8, span
            // 1 gets 4/4 and span 2 gets 8/0, so adjacent items add up to 12. toInt truncates
            // fractional shares.
            val spaceRatio = horizontalGap * 1F / spanCount
            left = (lp.spanIndex * spaceRatio).toInt()
            right = ((spanCount - lp.spanIndex - 1) * spaceRatio).toInt()
        } else {
            left = 0; right = 0
        }
        outRect.set(left, top, right, 0)
    }

    private fun handleGridItem(
        manager: GridLayoutManager,
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 横向布局
        if (manager.orientation == StaggeredGridLayoutManager.HORIZONTAL) {
            return
        }
        val spanCount = manager.spanCount
        if (spanCount <= 1) { // 单列
            return
        }
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val spanSizeLookup = manager.spanSizeLookup
        val spanSize = spanSizeLookup.getSpanSize(position)
        // Items that fill the whole row (size 1) get no side offsets. For example, a spanCount of
        // 4 with a spanSize of 2 fits 2 items per row.
        val size = spanCount / spanSize // 每行能放几个 Item
        val spanIndex = spanSizeLookup.getSpanIndex(position, spanCount)
        val groupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount)
        val rtl = parent.isRtl()

        val top = if (groupIndex == 0) firstGap else verticalGap
        val left: Int
        val right: Int
        if (size > 1) {
            val spaceRatio = horizontalGap * 1F / spanCount
            if (rtl) {
                // RTL mirrors the LTR shares. For example, in LTR with a spanCount of 4, a gap of
                // 8 and a spanSize of 1, span 0 gets 0/6 and span 3 gets 6/0.
                left = ((spanCount - (spanIndex % spanCount) - spanSize) * spaceRatio).toInt()
                right = ((spanIndex % spanCount) * spaceRatio).toInt()
            } else {
                left = ((spanIndex % spanCount) * spaceRatio).toInt()
                right = ((spanCount - (spanIndex % spanCount) - spanSize) * spaceRatio).toInt()
            }
        } else {
            left = 0; right = 0
        }
        outRect.set(left, top, right, 0)
    }
}
