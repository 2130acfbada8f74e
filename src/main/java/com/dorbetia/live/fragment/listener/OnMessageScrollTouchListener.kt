/*
 * Keeps the live message adapter's staying and scrolling flags in step with the user. A finger
 * down marks the adapter as staying. Lift, move, cancel or scroll stop then check whether the last
 * item is fully visible. At the bottom the check hides the message animator and clears staying;
 * otherwise staying stays set. The class serves as both the touch listener and the scroll listener
 * for rvMessage.
 */
package com.dorbetia.live.fragment.listener

import android.live.animation.AnimatorHelper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.library.log.L
import com.dorbetia.live.fragment.adapter.SocketMessageAdapterKt

/**
 * Live消息列表触摸滑动监听
 */
class OnMessageScrollTouchListener(
    val rvMessage: RecyclerView,
    val tvMessageAnimator: AnimatorHelper
) : RecyclerView.OnScrollListener(), View.OnTouchListener {
    private val TAG = "OnMessageScrollTouchListener"
    private val scrollMap = hashMapOf(
        RecyclerView.SCROLL_STATE_IDLE to "SCROLL_STATE_IDLE",
        RecyclerView.SCROLL_STATE_DRAGGING to "SCROLL_STATE_DRAGGING",
        RecyclerView.SCROLL_STATE_SETTLING to "SCROLL_STATE_SETTLING"
    )
    private val touchMap = hashMapOf(
        MotionEvent.ACTION_UP to "ACTION_UP",
        MotionEvent.ACTION_CANCEL to "ACTION_CANCEL",
        MotionEvent.ACTION_MOVE to "ACTION_MOVE"
    )

    private fun getMessageAdapter(): SocketMessageAdapterKt? {
        return rvMessage.adapter as? SocketMessageAdapterKt
    }

    private fun getLayoutManager(): LinearLayoutManager? {
        return rvMessage.layoutManager as? LinearLayoutManager
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            // 按下
            MotionEvent.ACTION_DOWN -> {
                getMessageAdapter()?.isStaying = true
            }
            // 抬起、滑动、取消事件
            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                checkMessageStatus()
            }
        }
        // 返回false，不影响代码继续处理触摸事件
        return false
    }


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // 不理会newState是否为RecyclerView.SCROLL_STATE_SETTLING
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                getMessageAdapter()?.isScrolling = false
                checkMessageStatus()
            }
            else -> {
                // Both DRAGGING and SETTLING mark the adapter as scrolling.
                getMessageAdapter()?.isScrolling = true
            }
        }
    }

    private fun checkMessageStatus() {
        try {
            // A missing layout manager gives -1 and a missing adapter gives a count of 0, so -1
            // equals 0 - 1 and the bottom branch runs. For example, with 20 items, a last fully
            // visible position of 17 keeps staying set, while 19 hides the animator and clears
            // staying.
            val lastVisibleItem = getLayoutManager()?.findLastCompletelyVisibleItemPosition() ?: -1
            if (lastVisibleItem != (getMessageAdapter()?.itemCount ?: 0) - 1) {
                getMessageAdapter()?.isStaying = true
            } else {
                tvMessageAnimator.hide()
                getMessageAdapter()?.cleanStaying()
            }
        } catch (throwable: Throwable) {
            // Failures are logged and swallowed so a touch or scroll callback does not throw.
            throwable.printStackTrace()
            L.e("ui", TAG) { throwable.message ?: "" }
        }
    }
}
