/*
 * Holds the JSON and exception from a failed PartyApplyTimeout decode and, when invoked, renders
 * them with the type name for logging.
 */
package com.dorbetia.live.party

import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.dorbetia.sawa.base.exception.getStackTraceString

class PartyApplyTimeoutDecodeErrorMessage(private val string: String, private val e: Exception) : () -> String {
    override fun invoke(): String {
        return "decode from string failed, type: ${PartyApplyTimeout::class.qualifiedName}, json: $string, error: ${e.getStackTraceString()}"
    }
}
