/*
 * Deferred log message: the text holding the char, the string and both heights is built only when
 * invoked.
 */
package com.dorbetia.live.base.widget

import kotlin.jvm.functions.Function0

private class OverHeightLogMessage(private val c: Char, private val text: String, private val normalHeight: Int, private val strangeHeight: Int) : Function0<Any> {
    override fun invoke(): Any {
        return "getOverHeight: [$c] [$text] normalHeight=$normalHeight, strangeHeight=$strangeHeight"
    }
}
