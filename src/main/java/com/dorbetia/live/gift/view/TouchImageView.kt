/*
 * An image view that reports long-press start, long-press end and ordinary clicks through
 * listener. A touch-down posts checkLongPressTask on the main thread after the long-press timeout.
 * Moving past the touch slop, lifting early, cancelling or detaching removes that task. The task
 * sets isLongTouchStart, and the click handler reads it to suppress the click after a long press.
 * The flag is reset only on the next touch-down.
 */
package com.dorbetia.live.gift.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.math.pow
import kotlin.math.sqrt

class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    private val pressTime = ViewConfiguration.getLongPressTimeout()
    private val uiHandler = Handler(Looper.getMainLooper())
    private var isLongTouchStart = false
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    init {
        init()
    }

    private fun init() {
        // Every click is still passed to the analytics tracker, even when the listener call is
        // suppressed.
        setOnClickListener {
            if (!isLongTouchStart) {
                listener?.onClick(it)
            }
            // sensors 自动埋点
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    isLongTouchStart = false
                    //开始计时
                    uiHandler.postDelayed(checkLongPressTask, pressTime.toLong())
                }
                MotionEvent.ACTION_MOVE -> {
                    // Example: a touch-down at (10,10) followed by a move to (13,14) gives a
                    // distance of 5, which cancels only if the slop is 5 or less. Once the long
                    // press has started, moving does not end it.
                    if (calculateDis(event) >= touchSlop) {
                        //有些太灵敏了，离太远计算取消，针对 ACTION_MOVE
                        uiHandler.removeCallbacks(checkLongPressTask)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (isLongTouchStart) {
                        //长按结束了
                        listener?.onLongTouchEnd(v)
                    } else {
                        // 取消任务
                        uiHandler.removeCallbacks(checkLongPressTask)
                    }
                }
                else -> {
                    // Any other action, such as a cancel, ends an active long press and drops the
                    // pending task.
                    if (isLongTouchStart) {
                        //长按结束了
                        listener?.onLongTouchEnd(v)
                    } else {
                        isLongTouchStart = false
                    }
                    //取消任务
                    uiHandler.removeCallbacks(checkLongPressTask)
                }
            }
            // Returning false lets the view's own touch handling run, and that handling is what
            // produces the click.
            false
        }
    }

    /**
     * The listeners above read this property only when events arrive, after construction has
     * finished.
     */
    private val checkLongPressTask = Runnable {
        isLongTouchStart = true
        listener?.onLongTouchStart(this@TouchImageView)
    }

    override fun onDetachedFromWindow() {
        // Stops a pending task from firing after the view leaves the window.
        uiHandler.removeCallbacks(checkLongPressTask)
        super.onDetachedFromWindow()
    }

    private fun calculateDis(event: MotionEvent): Int {
        return sqrt(((event.x - downX).pow(2) + (event.y - downY).pow(2))).toInt()
    }

    var listener: OnTouchListener? = null

    interface OnTouchListener {
        //长按开始
        fun onLongTouchStart(v: View)

        //单击
        fun onClick(v: View)

        //长按结束
        fun onLongTouchEnd(v: View)
    }
}
