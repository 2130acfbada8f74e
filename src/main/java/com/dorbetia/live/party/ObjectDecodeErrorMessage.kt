/*
 * Builds, on invoke, the error text that decodeIO logs, holding the failing JSON and the
 * exception's stack trace.
 */
package com.dorbetia.live.party

import com.dorbetia.sawa.base.exception.getStackTraceString

class ObjectDecodeErrorMessage(private val string: String, private val e: Exception) : () -> String {
    override fun invoke(): String {
        return "decode from string failed, type: ${Any::class.qualifiedName}, json: $string, error: ${e.getStackTraceString()}"
    }
}
