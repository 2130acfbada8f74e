/*
 * Shared link movement method that treats an exception inside link handling as an unhandled touch.
 * When nothing handled the touch and the finger lifts, it passes the tap to the TextView's parent,
 * so taps on plain text still reach the container.
 */
package com.dorbetia.live.base.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

object CustomLinkedMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val result = try {
            super.onTouchEvent(widget, buffer, event)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // Only ACTION_UP triggers the parent click, so one tap produces one click rather than one
        // per touch event.
        if (!result && event.action == MotionEvent.ACTION_UP) {
            (widget.parent as? ViewGroup)?.apply {
                performClick()
            }
        }
        return result
    }
}
