/*
 * A RecyclerView subclass that scrolls itself a few pixels at a time to give a marquee effect.
 * start sets running and posts AutoPollTask; each run scrolls along the current direction and
 * reposts itself while running stays true. stop clears the flag and removes pending posts, which
 * ends the loop. Touches are consumed unless a dev flag is set.
 */
package com.dorbetia.live.base.widget.marquee

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.library.log.L
import java.lang.ref.WeakReference
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 用recyclerview实现跑马灯效果
 */
open class MarqueeRecyclerView: RecyclerView {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Direction
    // 0: horizontal scrolling, 1: vertical scrolling
    @Direction
    var direction = 0
        protected set
    internal var running = false
    private var mSpeedTime: Long = 20
    protected val autoPollTask: AutoPollTask =  AutoPollTask(this)

    /**
     * Holds the view through a WeakReference, so a pending post does not keep the view alive.
     */
    class AutoPollTask(reference: MarqueeRecyclerView) : Runnable {
        private val mReference: WeakReference<MarqueeRecyclerView>
        @Volatile
        private var lastTime: Long = 0
        override fun run() {
            val duration = System.currentTimeMillis() - lastTime
            val recyclerView = mReference.get()
            if (recyclerView != null && recyclerView.running) {
                // Elapsed time is turned into pixels. For example, 50 ms since the last run with
                // mSpeedTime 20 gives 2, and the result is capped at 3 and never below 1.
                val steps = Math.max(1L, duration / recyclerView.mSpeedTime)
                var scrollCount = Math.min(3L, steps).toInt()
                when (recyclerView.direction) {
                    0 -> {
                        // In right-to-left layouts the horizontal step is negated, so the content
                        // moves the other way.
                        if (!GlobalDirectionUtil.isLTR()) {
                            scrollCount = -scrollCount
                        }
                        recyclerView.scrollBy(scrollCount, 0)
                    }
                    1 -> recyclerView.scrollBy(0, scrollCount)
                    else -> { }
                }
                recyclerView.postDelayed(recyclerView.autoPollTask, recyclerView.mSpeedTime)
            }
            // Updated even when not running, so the next run measures from here.
            lastTime = System.currentTimeMillis()
        }

        init {
            mReference = WeakReference(reference)
        }
    }

    constructor(context: Context): this(context, null)
    constructor(context: Context, set: AttributeSet?): this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, defStyle: Int):super(context, set, defStyle)

    /**
     * @param speedTime 出现一期效果的时间间隔
     */
    fun start(speedTime: Long) {
        mSpeedTime = Math.max(MAX_SPEED, speedTime).toLong()
        L.d(TAG) {"start: speedTime=$speedTime, mSpeedTime=$mSpeedTime"}
        // Removes any pending task first, so two repost chains never run at once.
        if (running) {
            stop()
        }
        running = true
        postDelayed(autoPollTask, speedTime)
    }

    fun stop() {
        running = false
        removeCallbacks(autoPollTask)
    }


    companion object {
        private const val TAG = "MarqueeRecyclerView"

        private const val MAX_SPEED = 5L
    }

    /**
     * Returning true swallows every touch, which blocks manual scrolling.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return if (DevConstants.containsDevFlag("MarqueeTouch")) {
            super.onTouchEvent(e)
        } else {
            true
        }
    }
}
