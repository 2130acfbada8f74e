/*
 * Base FrameLayout for the seat grid: subclasses supply the seat views, and this class passes each
 * layout call on to every seat. updateSeats pairs seats with data by position and blanks the seats
 * that have no data. It then reports the viewer's own video view, and only after that runs the end
 * tasks that seats queued through addEndTask during their updates. The task list is emptied at the
 * start of each update and on detach, so tasks never carry over.
 */
package com.dorbetia.live.link.layout

import android.content.Context
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.link.bean.LinkSeatData
import com.dorbetia.live.link.layout.seat.ILinkSeat

/**
 * 连麦视图管理的基类
 */
abstract class AbsLiveLinkLayout(context: Context) : FrameLayout(context), ILiveLinkLayout {
    abstract val seatViews: List<ILinkSeat>
    private val endTaskList = arrayListOf<Runnable>()
    override var selfOnSeatCallback: ((TextureView?) -> Unit)? = null
    /**
     * Seats receive this lambda to defer work until every seat has updated.
     */
    protected val addEndTask: (Runnable) -> Unit = {
        endTaskList.add(it)
    }

    override fun updateSeats(linkSeatDataList: List<LinkSeatData>) {
        endTaskList.clear()
        // 使用zip处理存在的空位
        seatViews.zip(linkSeatDataList).forEach { (linkSeatView, linkSeatData) ->
            linkSeatView.update(linkSeatData)
        }
        // 清空不存在的空位
        if (linkSeatDataList.size < seatViews.size) {
            // With 3 seats and 2 data items, seat index 2 receives null.
            for (index in linkSeatDataList.size until seatViews.size) {
                seatViews[index].update(null)
            }
        }
        updateSelfOnSeat()
        // 结束任务需要在所有seat更新完后放在最后执行
        endTaskList.forEach {
            it.run()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        seatViews.forEach {
            it.onAttach()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        endTaskList.clear()
        seatViews.forEach {
            it.onDetach()
        }
    }

    override fun onLoginSuccess() {
        seatViews.forEach {
            it.onLoginSuccess()
        }
    }

    override fun findCleanScreenViews(): List<View> {
        val views = arrayListOf<View>()
        seatViews.forEach {
            views.addAll(it.findCleanScreenViews())
        }
        return views
    }

    override fun getVideoCaptures(): List<VideoCaptureData> {
        return arrayListOf<VideoCaptureData>().apply {
            seatViews.forEach {
                add(it.getVideoCapture())
            }
        }
    }

    /**
     * 查找自己所在麦位的视频视图并回调
     */
    private fun updateSelfOnSeat() {
        // The first seat that finds the viewer wins; when none does, the callback gets null,
        // meaning not on a seat.
        val selfOnSeat = seatViews.firstNotNullOfOrNull { it.findSelfOnSeat() }
        selfOnSeatCallback?.invoke(selfOnSeat)
    }
}
