/*
 * A LinearLayoutManager whose smooth scrolls stop with the target item centred, at a pace set by
 * timeMsPerPixel. smoothScrollToPosition builds an inner CenterSmoothScroller, which reads the
 * outer manager's pace and scroll direction, then starts it.
 */
package com.dorbetia.live.widget.layoutmanager

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

open class ScrollSpeedLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    private val timeMsPerPixel: Float = 3f
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        // A null recyclerView throws here.
        val mScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView!!.context)
        mScroller.targetPosition = position
        startSmoothScroll(mScroller)
    }

    inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // The direction comes from the outer manager, so orientation and reverseLayout are
            // respected.
            return this@ScrollSpeedLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // 计算移动到中间的滑动偏移
            return (boxStart + (boxEnd - boxStart) / 2
                    - (viewStart + (viewEnd - viewStart) / 2))
        }

        /**
         * 返回滑动每个像素的时间，越大滑动速度越慢
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // For example, 3 ms per pixel at density 2 gives 1.5 ms. Missing metrics count as
            // density 1.
            return timeMsPerPixel / (displayMetrics?.density ?: 1f)
        }

        override fun getVerticalSnapPreference(): Int {
            // The value -1 equals LinearSmoothScroller.SNAP_TO_START.
            return -1
        }

    }



    companion object {
        private const val TAG = "ScrollSpeedLinearLayoutManger"
    }


}
