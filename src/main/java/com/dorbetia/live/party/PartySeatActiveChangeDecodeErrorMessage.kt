/*
 * Formats the log text for a PartySeatActiveChange that failed to decode. The text is built inside
 * invoke rather than in the constructor.
 */
package com.dorbetia.live.party

import com.dorbetia.live.party.bean.socket.PartySeatActiveChange
import com.dorbetia.sawa.base.exception.getStackTraceString

class PartySeatActiveChangeDecodeErrorMessage(private val string: String, private val e: Exception) : () -> String {
    override fun invoke(): String {
        return "decode from string failed, type: ${PartySeatActiveChange::class.qualifiedName}, json: $string, error: ${e.getStackTraceString()}"
    }
}
