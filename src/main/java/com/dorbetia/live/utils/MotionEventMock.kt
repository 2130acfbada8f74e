/*
 * Simulates a finger drag on a view by posting a chain of touch events to its message queue: one
 * down at the start point, evenly spaced moves, then an up at the end, after which the callback
 * runs. move hands the first post to a ThreadUtils background task, and each step posts the next
 * one, so events go out one per main-loop turn.
 */
package com.dorbetia.live.utils

import android.graphics.Point
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.blankj.utilcode.util.ThreadUtils

/**
 * 模拟手指触摸事件
 */
object MotionEventMock {
    private const val TAG = "MotionEventMock"
    private fun run(action: () -> Boolean) {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun onSuccess(result: Boolean?) {
                if (result != true) {
                    run()
                }
            }

            override fun doInBackground() = action()

        })
    }

    /**
     * 从 start 移动到 end
     */
    fun move(view: View, start: Point, end: Point, callback: (() -> Unit)? = null) {
        run {
            return@run try {
                // Steps run from 0 to total 6: step 0 is DOWN, steps 1 to 5 are MOVE, step 6 is UP
                // and step 7 calls the callback.
                view.post { postMove(start, end, 0, 6, view, callback) }
                true
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")
                false
            }
        }
    }

    private fun postMove(a: Point, b: Point, index: Int, total: Int, view: View, callback: (() -> Unit)?) {
        val post = {
            view.post {
                postMove(a, b, index + 1, total, view, callback)
            }
        }
        when (index) {
            0 -> {
                dispatchTouchEvent(view, a, MotionEvent.ACTION_DOWN)
                post.invoke()
            }
            total -> {
                dispatchTouchEvent(view, b, MotionEvent.ACTION_UP)
                post.invoke()
            }
            in 0 until total -> {
                val difference = difference(a, b, index, total)
                dispatchTouchEvent(view, difference, MotionEvent.ACTION_MOVE)
                post.invoke()
            }
            else -> {
                callback?.invoke()
            }
        }
    }

    private fun dispatchTouchEvent(view: View, point: Point, action: Int) {
        val motionEvent = newEvent(point, action)
        view.dispatchTouchEvent(motionEvent)
        Log.d(TAG, "$action, ${point.x}, ${point.y}, ${view.scrollY}")
    }

    private fun newEvent(point: Point, action: Int): MotionEvent {
        // Each event takes the current uptime as both its down time and its event time.
        return MotionEvent.obtain(
            /*downTime = */SystemClock.uptimeMillis(),
            /*eventTime = */SystemClock.uptimeMillis(),
            /*action = */action,
            /*x = */point.x.toFloat(),
            /*y = */point.y.toFloat(),
            /*pressure = */0.9f,
            /*size = */2f,
            /*metaState = */0,
            /*xPrecision = */1f,
            /*yPrecision = */1f,
            /*deviceId = */0,
            /*edgeFlags = */0
        )
    }

    private fun difference(a: Point, b: Point, index: Int, total: Int): Point {
        // Linear interpolation: with a at (0,0), b at (100,50) and total 6, step 3 gives p 0.5 and
        // the point (50,25).
        val p = index * 1f / total
        return Point(((b.x - a.x) * p + a.x).toInt(), ((b.y - a.y) * p + a.y).toInt())
    }
}
