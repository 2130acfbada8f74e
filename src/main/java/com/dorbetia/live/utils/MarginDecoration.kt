/*
 * Item decoration that puts a left offset of margin pixels before every item except the one at the
 * last adapter position.
 */
package com.dorbetia.live.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MarginDecoration(
    val margin: Int
) : RecyclerView.ItemDecoration(){
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, recyclerView, state)
        // With no layout manager or no items this is -1, so no view gets the margin.
        val lastPosition = (recyclerView.layoutManager?.itemCount?:0) - 1
        if (recyclerView.getChildLayoutPosition(view) < lastPosition) {
            outRect.left = margin
        }
    }
}
