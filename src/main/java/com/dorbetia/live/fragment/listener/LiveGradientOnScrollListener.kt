/*
 * Moves a gradient view up in step with a RecyclerView's accumulated scroll distance, and brings
 * it back to its layout position when the list is scrolled back.
 */
package com.dorbetia.live.fragment.listener

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 此OnScrollListener负责在列表滚动的时候移动渐变View。
 */
class LiveGradientOnScrollListener(val view_gradient: View) : RecyclerView.OnScrollListener() {
    companion object {
        const val TAG = "LiveGradientOnScrollListener"
    }
    private var totalDy = 0
    val height = view_gradient.layoutParams.height.toFloat()
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        totalDy -= dy
        // Offset is kept at zero or below: for example, scrolling down 30 and then up 50 gives -30
        // + 50 = 20, which is clamped to 0.
        totalDy = minOf(totalDy, 0)
        view_gradient.y = if (totalDy > height) {
            height
        } else {
            totalDy.toFloat()
        }
    }
}
