package com.dorbetia.live.base.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] between the rows of a vertical GridLayoutManager list; columns are left as the
 * layout gives them. With [includeEdge] the first row also gets the spacing above it and the last
 * row below it. Span sizes and span groups come from the layout's SpanSizeLookup, so rows with
 * wide items are counted right.
 */
class GridVerticalSpacingItemDecoration(
    var spacing: Int,
    var includeEdge: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager
        val itemCount = state.itemCount
        val row: Int
        val lastRow: Int
        if (layoutManager is GridLayoutManager) {
            val lookup = layoutManager.spanSizeLookup
            val spanCount = layoutManager.spanCount
            row = lookup.getSpanGroupIndex(position, spanCount)
            lastRow = if (itemCount > 0) lookup.getSpanGroupIndex(itemCount - 1, spanCount) else 0
        } else {
            row = position
            lastRow = itemCount - 1
        }
        outRect.top = if (row == 0) {
            if (includeEdge) spacing else 0
        } else {
            spacing
        }
        outRect.bottom = if (row == lastRow && includeEdge) spacing else 0
    }
}
