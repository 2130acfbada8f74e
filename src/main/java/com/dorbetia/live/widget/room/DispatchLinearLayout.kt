/*
 * Lets a linear layout turn taps and long presses into clicks on views registered with
 * addDispatchViews. Every event is offered to a gesture detector first. When the detector consumes
 * it, the children see only a cancelled copy. Otherwise the event follows normal LinearLayout
 * dispatch.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.dorbetia.library.log.L
import com.dorbetia.live.widget.LiveGestureDetector

class DispatchLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    private val views = arrayListOf<View>()

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A tap or long press the detector consumes is not passed on to the children; they get a cancel instead.
        if (detector.onTouchEvent(event)) {
            // obtain copies the event so its action can be changed without touching the original,
            // which the framework still owns.
            val cancel = MotionEvent.obtain(event)
            cancel.action = MotionEvent.ACTION_CANCEL
            super.dispatchTouchEvent(cancel)
            cancel.recycle()
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    fun addDispatchViews(vararg vs: View) {
        views.addAll(vs)
    }

    private val detector = GestureDetector(context, object : LiveGestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            L.d(TAG) { "onSingleTapConfirmed" }
            // The last match from getClickViews, across registered views in the order added, gets
            // performClick; with no match, the listener's onSingleTapConfirmed result is returned.
            return views.map { view ->
                getClickViews(view, e)
            }.flatten()
                .toList()
                .lastOrNull()?.run {
                    performClick()
                    true
                }
                ?: super.onSingleTapConfirmed(e)

        }

        override fun onLongPress(e: MotionEvent) {
            // The extra true argument is passed to getClickViews, and the last result gets
            // performLongClick.
            views.map { view ->
                getClickViews(view, e, true)
            }.flatten()
                .toList()
                .lastOrNull()?.run {
                    performLongClick()
                }
        }
    })

    companion object {
        const val TAG = "DispatchLinearLayout"
    }
}
