/*
 * Builds a log message on demand when encoding a value to a string fails, joining the value and
 * the exception's stack trace text only when invoked.
 */
package com.dorbetia.live.party.dialog

import com.dorbetia.sawa.base.exception.getStackTraceString

class EncodeToStringFailureMessage(
    private val value: Any?,
    private val e: Exception
) : () -> String {
    override fun invoke(): String {
        return "encode to string failed, " +
                "type: ${List::class.qualifiedName}, " +
                "value: $value, " +
                "error: ${e.getStackTraceString()}"
    }
}
