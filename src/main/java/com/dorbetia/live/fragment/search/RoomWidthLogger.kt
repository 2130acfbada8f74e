/*
 * Builds one debug line of a room holder's layout measurements when the view is clicked and logs
 * it under the holder's tag. The line holds the root and cover widths, the screen width and the
 * parent's horizontal margins. It also holds the item's layoutParams width, its end margin, and
 * reference pixel values for 8dp and 16dp.
 */
package com.dorbetia.live.fragment.search

import android.view.View
import android.view.ViewGroup

import androidx.core.view.MarginLayoutParamsCompat

import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.sawa.base.extension.getParentView
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.extension.getStrictDp

class RoomWidthLogger(private val vh: BaseSearchFragment.RoomsAdapter.RoomVH) : (View) -> Unit {
    override fun invoke(it: View) {
        val text = "[${vh.layoutPosition}] " +
                "width=${vh.binding.root.width}, " +
                "fl_cover.widht=${vh.binding.flCover.width}, " +
                "screenWidth=${getScreenWidth()}, " +
                "parent.marginHor=${(vh.binding.root.getParentView() as View).run {
                    layoutParams.startMargin() + layoutParams.endMargin()
                }}, " +
                "layoutParams.width=${vh.itemView.layoutParams.width}, " +
                "marginEnd=${vh.binding.root.layoutParams.endMargin()}, " +
                "8dp=${8.getStrictDp()}, " +
                "16dp=${16.getStrictDp()}"
        LogManager.d(vh.TAG) { text }
    }

    /**
     * Null or non-margin layout params count as 0. MarginLayoutParamsCompat resolves start and end
     * from the layout direction.
     */
    private fun ViewGroup.LayoutParams?.startMargin() =
        if (this is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(this) else 0

    private fun ViewGroup.LayoutParams?.endMargin() =
        if (this is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(this) else 0
}
