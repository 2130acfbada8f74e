/*
 * Finds the parts of this view not covered by the given seat views: each seat's rectangle, mapped
 * into this view's coordinates, is cut out of every remaining piece of the view's bounds, and
 * pieces under 5 dp wide or high are dropped.
 */
package com.dorbetia.live.chatroom

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.dorbetia.android.utils.dp

fun View.subtractSeatRects(seatViews: List<View>): List<Rect> {
    var rects = listOf(Rect(0, 0, width, height))
    seatViews.forEach { seat ->
        val seatRect = seat.rectInParent(this)
        rects = rects.flatMap { it.subtract(seatRect) }
    }
    return rects.filter { it.width() >= 5.dp && it.height() >= 5.dp }
}

private fun View.rectInParent(parent: View): Rect {
    val rect = Rect(0, 0, width, height)
    (parent as? ViewGroup)?.offsetDescendantRectToMyCoords(this, rect)
    return rect
}

private fun Rect.subtract(cut: Rect): List<Rect> {
    val intersect = Rect(this)
    if (!intersect.intersect(cut)) return listOf(Rect(this))

    val result = mutableListOf<Rect>()
    // Strips above and below the overlap span the full width, while side strips are only as tall
    // as the overlap, so no two pieces overlap.
    if (top < intersect.top) {
        result += Rect(left, top, right, intersect.top)
    }
    if (intersect.bottom < bottom) {
        result += Rect(left, intersect.bottom, right, bottom)
    }
    if (left < intersect.left) {
        result += Rect(left, intersect.top, intersect.left, intersect.bottom)
    }
    if (intersect.right < right) {
        result += Rect(intersect.right, intersect.top, right, intersect.bottom)
    }
    return result
}
