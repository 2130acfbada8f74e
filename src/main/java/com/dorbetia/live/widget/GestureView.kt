/*
 * Wraps its children in a FrameLayout that logs every dispatched touch event and also feeds it to
 * a GestureDetector. The detector's listener only logs fling positions and returns the default
 * fling result, which the view ignores. Child and parent touch handling therefore runs as it would
 * without the detector.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

import com.dorbetia.live.base.utils.getActionName

class GestureView : FrameLayout {
    private lateinit var mDetector: GestureDetector

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // The first event is declared nullable, so its y is read through a safe call and
                // may log as null.
                Log.d(TAG, "onFling e1.y=${e1?.y}, e2.y=${e2.y}")
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        })
    }


    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        Log.d(
            TAG,
            "dispatchTouchEvent action=${event.getActionName()}, getPointerCount=${event.pointerCount}"
        )
        // The detector sees each event before the children do, and its return value is discarded,
        // so it never consumes a touch.
        mDetector.onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    companion object {
        const val TAG = "GestureView"
    }
}
