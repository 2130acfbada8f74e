/*
 * Builds a failure message only when invoked, naming AudioBaseItem, the value that failed to
 * encode and the exception's stack trace.
 */
package com.dorbetia.music.share

import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.sawa.base.exception.getStackTraceString

class EncodeToStringFailure(
    private val value: Any?,
    private val e: Exception
) : () -> String {
    override fun invoke(): String {
        return "encode to string failed, type: ${AudioBaseItem::class.qualifiedName}, value: $value, error: ${e.getStackTraceString()}"
    }
}
