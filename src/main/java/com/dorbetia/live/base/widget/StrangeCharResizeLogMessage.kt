/*
 * Deferred log message with a char, its index and a proportion that may be null.
 */
package com.dorbetia.live.base.widget

import kotlin.jvm.functions.Function0

private class StrangeCharResizeLogMessage(private val index: Int, private val c: Char, private val porportion: Float?) : Function0<Any> {
    override fun invoke(): Any {
        // A null porportion prints as the text null.
        return "setStrangeCharResizeSpan: [$index, $c] porportion=$porportion"
    }
}
