/*
 * Reports a tracking event for the given page when a RecyclerView comes to rest after scrolling
 * along the configured axis. onScrolled records the latest dx and dy, and onScrollStateChanged
 * checks them when the state becomes IDLE.
 */
package com.dorbetia.live.fragment.listener

import android.graphics.Point
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

/**
 * 横向或竖向监听RecyclerView上下滑的监听，并增加上报滑动事件
 */
open class ListScrollListener(var page: SaPage, var isHorizontal: Boolean) : RecyclerView.OnScrollListener() {
    var state = RecyclerView.SCROLL_STATE_IDLE
    var point = Point()
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        state = newState
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // 停止滚动后判断是否上报事件
                if (point.x != 0) { // 横向滑动了
                    if (isHorizontal) {
                        // A horizontal listener reports only when the recorded x offset is
                        // non-zero. Vertical movement is ignored here.
                        SaUtils.track(page)
                    }
                }
                if (point.y != 0) { // 竖向滑动
                    if (!isHorizontal) {
                        SaUtils.track(page)
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // 滑动的时候记录x,y轴的偏移量
        point.x = dx
        // Each callback overwrites the previous offsets rather than summing them, and point is not
        // reset after a report.
        point.y = dy
    }
}
