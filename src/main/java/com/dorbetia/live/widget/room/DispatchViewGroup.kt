/*
 * A RelativeLayout whose three touch hooks each return super's result unchanged and, through
 * apply, hand that result with a tag to L.d.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.dorbetia.library.log.L

class DispatchViewGroup  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Set this to tell instances apart; TAG is rebuilt on every read, so a new name shows up at
     * once.
     */
    var name: String = ""

    val TAG: String get() = "DispatchViewGroup-$name"

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event).apply {
            L.d(TAG) { "onTouchEvent = $this" }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev).apply {
            L.d(TAG) { "dispatchTouchEvent = $this" }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(ev).apply {
            L.d(TAG) { "onInterceptTouchEvent = $this" }
        }
    }
}
