/*
 * Builds, on demand, a log message for a failed string encoding that holds the type name, the
 * value and the exception's stack trace.
 */
package com.dorbetia.chorus.dialog

import com.dorbetia.live.bean.ChorusSEIData
import com.dorbetia.sawa.base.exception.getStackTraceString

class EncodeToStringFailure(
    private val value: Any?,
    private val e: Exception
) : () -> String {
    override fun invoke(): String {
        // The reported type is always ChorusSEIData, whatever the runtime type of value is.
        val type = ChorusSEIData::class.qualifiedName
        val json = value
        val error = e.getStackTraceString()
        return "encode to string failed, type: $type, value: $json, error: $error"
    }
}
