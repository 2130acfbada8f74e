package com.dorbetia.live.fragment.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp

/**
 * Spacing of the room's chat (socket message) list: a gap above every message but the first,
 * so the message backgrounds do not touch.
 */
class SocketAdapterDecoration(private val space: Int = 4.dp) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position > 0) space else 0
    }
}
