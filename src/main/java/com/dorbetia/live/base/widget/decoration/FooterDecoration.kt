/*
 * Adds a bottom gap of height pixels below the last adapter item in a vertical list. Every other
 * item, and any horizontal list or list without a LinearLayoutManager, keeps the default offsets.
 */
package com.dorbetia.live.base.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.library.log.L

class FooterDecoration(val height: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check. Only the single
        // last position gets the gap, not the whole last row.
        val layoutManager = (parent.layoutManager as? LinearLayoutManager) ?: return
        val adapter = (parent.adapter ?: return)
        if(layoutManager.orientation == RecyclerView.HORIZONTAL) {
            return
        }
        val position = parent.getChildAdapterPosition(view)
        if(position != adapter.itemCount -1) {
            return
        }
        outRect.set(0, 0, 0, height)
        L.d(TAG) { "getItemOffsets: position=${position}, itemCount=${adapter.itemCount}, outRect=$outRect" }
    }

    companion object {
        const val TAG = "FooterDecoration"
    }
}
