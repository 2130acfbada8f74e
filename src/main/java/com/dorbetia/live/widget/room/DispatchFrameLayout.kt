/*
 * Turns taps and long presses into clicks on views registered with addDispatchViews, ahead of the
 * normal child dispatch. Each event goes to a gesture detector first; when it consumes the event,
 * children get a cancelled copy instead, so they drop any pressed state. setNotConsume can switch
 * off all handling.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.getIdString
import com.dorbetia.live.widget.LiveGestureDetector

class DispatchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private var notConsume = false

    private val views = arrayListOf<View>()

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // While set, every event is refused before the detector or children see it, so the parent
        // treats this view as not handling the gesture.
        if (notConsume) return false
        // A tap or long press the detector consumes reaches the children through super only as a cancel.
        if (detector.onTouchEvent(event)) {
            val cancel = MotionEvent.obtain(event)
            cancel.action = MotionEvent.ACTION_CANCEL
            super.dispatchTouchEvent(cancel)
            // The copy came from obtain, so it is given back right after dispatch.
            cancel.recycle()
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    fun addDispatchViews(vararg vs: View) {
        views.addAll(vs)
    }

    fun setNotConsume(notConsume: Boolean){
        this.notConsume = notConsume
    }

    private val detector = GestureDetector(context, object : LiveGestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            L.d(TAG) { "onSingleTapUp: {id/${getIdString()}}" }
            // Results of getClickViews for all registered views are joined in registration order,
            // and only the last one is clicked; with none, it falls back to the listener's
            // onSingleTapConfirmed result.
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
            // Same search as for taps, with the extra true argument, and the last match gets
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
