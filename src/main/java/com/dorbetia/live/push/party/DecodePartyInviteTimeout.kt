/*
 * Parses a PartyInviteTimeout from a socket JSON string via KtJson. Decode errors are rethrown
 * when KtJson.isDebug is set, and otherwise are logged and turned into null.
 */
package com.dorbetia.live.push.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.sawa.base.exception.getStackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

/**
 * Decodes a socket payload into [PartyInviteTimeout]; empty input or a failed decode gives null.
 */
public fun String.decodePartyInviteTimeout(): PartyInviteTimeout? {
    if (this.isEmpty()) {
        return null
    }
    return try {
        // A JSON null literal yields null through the nullable serializer, not an exception.
        KtJson.json.decodeFromString(PartyInviteTimeout.serializer().nullable, this)
    } catch (e: Exception) {
        if (KtJson.isDebug) {
            throw e
        }
        L.e(
            "KtJson",
            "decodeFromString",
            DecodePartyInviteTimeoutError(this, e)
        )
        null
    }
}

/**
 * Implements () -> String, so the error text is handed over as a function and built only on
 * invoke.
 */
internal class DecodePartyInviteTimeoutError(
    private val json: String,
    private val e: Exception
) : () -> String {
    override fun invoke(): String {
        return "decode from string failed, type: ${PartyInviteTimeout::class.qualifiedName}, json: ${json}, error: ${e.getStackTraceString()}"
    }
}
