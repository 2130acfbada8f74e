/*
 * Builds, on demand, a log message for a failed decode of ChorusSEIData from a JSON string,
 * holding the raw text and the stack trace.
 */
package com.dorbetia.live.ktv

import com.dorbetia.live.bean.ChorusSEIData
import com.dorbetia.sawa.base.exception.stackTraceString

class ChorusSeiDecodeErrorMessage(private val string: String, private val e: Exception) :
    () -> String {
    override fun invoke(): String {
        return "decode from string failed, type: ${ChorusSEIData::class.qualifiedName}, json: $string, error: ${e.stackTraceString}"
    }
}
