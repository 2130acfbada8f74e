package com.dorbetia.live.base.utils.text

import android.text.Spannable

object SpannbleUtils {

    /**
     * Sets the spans again in reverse order. Html.fromHtml attaches an outer tag's span after the
     * inner ones, so the outer colour would win; reversed, the innermost span is drawn last.
     */
    @JvmStatic
    fun reverseSpans(text: Spannable): Spannable {
        val spans = text.getSpans(0, text.length, Any::class.java)
        val placed = spans.map { span ->
            Triple(span, text.getSpanStart(span) to text.getSpanEnd(span), text.getSpanFlags(span))
        }
        spans.forEach { text.removeSpan(it) }
        placed.asReversed().forEach { (span, range, flags) ->
            text.setSpan(span, range.first, range.second, flags)
        }
        return text
    }
}
