/*
 * Builds, only when invoked, a log message naming PartyInviteResponse, with the raw payload and
 * the exception's stack trace.
 */
package com.dorbetia.live.push.party

import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.sawa.base.exception.getStackTraceString

internal class DecodePartyInviteResponseError(
    private val json: String,
    private val e: Exception
) : () -> String {
    override fun invoke(): String {
        return "decode from string failed, type: ${PartyInviteResponse::class.qualifiedName}, json: ${json}, error: ${e.getStackTraceString()}"
    }
}
