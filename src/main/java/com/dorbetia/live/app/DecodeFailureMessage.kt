/*
 * Builds a log message for a failed AudioBaseItem decode, with the raw json and the exception's
 * stack trace text. The string is only built when the function is invoked.
 */
package com.dorbetia.live.app

import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.sawa.base.exception.getStackTraceString

internal class DecodeFailureMessage(
    private val json: String,
    private val e: Exception,
) : () -> String {
    override fun invoke(): String {
        return "decode from string failed, " +
                "type: ${AudioBaseItem::class.qualifiedName}, " +
                "json: $json, " +
                "error: ${e.getStackTraceString()}"
    }
}
