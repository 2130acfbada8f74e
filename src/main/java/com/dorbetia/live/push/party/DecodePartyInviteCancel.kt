/*
 * Decodes a PartyInviteCancel from a socket JSON string with the shared KtJson decoder. In debug
 * mode a failure propagates; otherwise it is logged with the payload and stack trace, and null is
 * returned.
 */
package com.dorbetia.live.push.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.dorbetia.sawa.base.exception.getStackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

/**
 * Decodes a socket payload into [PartyInviteCancel]; empty input or a failed decode gives null.
 */
public fun String.decodePartyInviteCancel(): PartyInviteCancel? {
    // Only zero-length input stops here; a whitespace-only string still goes on to the decoder.
    if (this.isEmpty()) {
        return null
    }
    return try {
        KtJson.json.decodeFromString(PartyInviteCancel.serializer().nullable, this)
    } catch (e: Exception) {
        if (KtJson.isDebug) {
            throw e
        }
        L.e(
            "KtJson",
            "decodeFromString",
            DecodePartyInviteCancelError(this, e)
        )
        null
    }
}

internal class DecodePartyInviteCancelError(
    private val json: String,
    private val e: Exception
) : () -> String {
    /**
     * The message, including the full stack trace, is built only when invoke runs.
     */
    override fun invoke(): String {
        return "decode from string failed, type: ${PartyInviteCancel::class.qualifiedName}, json: ${json}, error: ${e.getStackTraceString()}"
    }
}
