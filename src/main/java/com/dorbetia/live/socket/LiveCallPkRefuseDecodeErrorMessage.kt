/*
 * Lazily builds a log message for a failed LiveCallPkRefuse decode, combining the raw JSON and the
 * exception's stack trace.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.bean.socket.LiveCallPkRefuse
import com.dorbetia.sawa.base.exception.getStackTraceString

class LiveCallPkRefuseDecodeErrorMessage(
    private val string: String,
    private val e: java.lang.Exception
) : () -> String {
    override fun invoke() =
        "decode from string failed, type: ${LiveCallPkRefuse::class.qualifiedName}, json: $string, error: ${e.getStackTraceString()}"

}
