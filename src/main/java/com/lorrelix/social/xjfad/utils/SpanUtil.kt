/*
 * Appends a localized feedback prompt to a text and turns only that prompt into a red,
 * non-underlined link to the feedback page. A click also reports the view to analytics tracking.
 * The link responds to taps only because the view's movement method is set to LinkMovementMethod.
 */
package com.lorrelix.social.xjfad.utils

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

object SpanUtil {
    fun addReportSpan(view: TextView, text: String) {
        val suffix = getStringGlobal(R.string.live2_weibo_to_feedback)
        val content: String = String.format("%s, %s", text, suffix)
        view.movementMethod = LinkMovementMethod.getInstance()
        val span = SpannableStringBuilder(content)
        span.clearSpans()

        // indexOf finds the first occurrence, so when text already contains the prompt wording,
        // the link covers that copy rather than the appended one.
        val spanStart = content.indexOf(suffix)
        if (spanStart < 0) return
        val spanEnd = spanStart + suffix.length

        span.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The underline is turned off after the default link drawing state is applied,
                    // so the later color span gives the only styling.
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    RouterHolder.route("zvod://badamlive/Feedback?source=Audit")
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

            },
            spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#EF4A4A")),
            spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = span
    }
}
