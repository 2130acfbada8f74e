/*
 * Spaces grid items evenly by splitting spacing between each item's left and right offsets
 * according to its column, with optional outer-edge gaps and a mirrored order.
 */
package com.dorbetia.live.base.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    var spanCount: Int = 0,
    var spacing: Int = 0,
    var includeEdge: Boolean = false,
    var reverse: Boolean = false
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        // The column comes from position alone, so each item is assumed to take one span, and a
        // spanCount of 0 makes this throw.
        val column = position % spanCount // item column
        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left|right of 30|10, 20|20 and 10|30,
            // so every inner gap and both outer edges measure 30.
            val left = spacing - column * spacing / spanCount
            val right = (column + 1) * spacing / spanCount
            if (reverse) {
                outRect.left = right
                outRect.right = left
            } else {
                outRect.left = left
                outRect.right = right
            }
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // The same example gives 0|20, 10|10 and 20|0: inner gaps stay 30 and the outer edges
            // get none.
            val left = column * spacing / spanCount
            val right = spacing - (column + 1) * spacing / spanCount
            if (reverse) {
                outRect.left = right
                outRect.right = left
            } else {
                outRect.left = left
                outRect.right = right
            }
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
