/*
 * Deferred log message reporting a start and end position together with the spannable's own string
 * form.
 */
package com.dorbetia.live.base.widget

import android.text.Spannable
import kotlin.jvm.functions.Function0

private class SetTfLogMessage(private val start: Int, private val end: Int, private val spannable: Spannable) : Function0<Any> {
    override fun invoke(): Any {
        return "setTF: start=$start, end=$end, $spannable"
    }
}
