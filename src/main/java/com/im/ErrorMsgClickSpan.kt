/*
 * Clickable span drawn in a given color without underline; a tap runs clickListener, else routes
 * to message settings, then logs the click.
 */
package com.im

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.dorbetia.router.RouterHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ErrorMsgClickSpan(val color: Int): ClickableSpan() {
    var clickListener: ((View) -> Unit)? = null
    override fun onClick(widget: View) {
        // invoke returns Unit, never null, so the fallback route runs only when clickListener is
        // null.
        clickListener?.invoke(widget) ?: run {
            RouterHolder.route("zvod://dorbetia/messageSetting")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
