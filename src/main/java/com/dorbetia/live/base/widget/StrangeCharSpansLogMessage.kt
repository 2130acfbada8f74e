/*
 * Deferred log message listing every span record, each described by SpanDescriptionFunction
 * against the same spannable.
 */
package com.dorbetia.live.base.widget

import android.text.Spannable
import kotlin.jvm.functions.Function0

private class StrangeCharSpansLogMessage(private val spansData: List<Array<Any>>, private val spannable: Spannable) : Function0<Any> {
    override fun invoke(): Any {
        // Records are joined with the default comma and space separator.
        return "setStrangeCharResizeSpan: [${spansData.joinToString(transform = SpanDescriptionFunction(spannable))}]"
    }
}
