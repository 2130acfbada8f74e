/*
 * Formats one span record as its class name, the text it covers and its half-open range.
 */
package com.dorbetia.live.base.widget

import android.text.Spannable

internal class SpanDescriptionFunction(private val spannable: Spannable) : Function1<Array<Any>, CharSequence> {
    override fun invoke(spanData: Array<Any>): CharSequence {
        // Expects index 0 to hold the span, index 1 the start and index 2 the end; other layouts
        // fail with a cast or index error.
        val start = spanData[1] as Int
        val end = spanData[2] as Int
        // For example, a StyleSpan over [2, 5) of "abcdef" gives "StyleSpan, [cde] [2, 5)".
        return "${spanData[0].javaClass.simpleName}, [${spannable.subSequence(start, end)}] [$start, $end)"
    }
}
