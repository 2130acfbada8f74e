/*
 * Deferred log message that names a char and its index and reports that a span list was not empty.
 */
package com.dorbetia.live.base.widget

import kotlin.jvm.functions.Function0

private class StrangeCharSpansNotEmptyMessage(private val index: Int, private val c: Char) : Function0<Any> {
    override fun invoke(): Any {
        return "setStrangeCharResizeSpan: [$index, $c] spans is not empty"
    }
}
