/*
 * Builds a lazy log message for a failed decode: as a () -> String, the JSON and stack trace are
 * formatted only when invoked.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.bean.socket.PartySeatActiveChange
import com.dorbetia.sawa.base.exception.getStackTraceString

private class DecodeFromStringFailedMessage(
    private val string: String,
    private val e: Exception
) : () -> String {
    override fun invoke(): String {
        return "decode from string failed, type: ${PartySeatActiveChange::class.qualifiedName}, json: $string, error: ${e.getStackTraceString()}"
    }
}
