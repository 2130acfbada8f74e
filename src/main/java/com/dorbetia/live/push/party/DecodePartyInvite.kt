/*
 * Turns a socket JSON string into a PartyInvite via the shared KtJson decoder. A decode failure is
 * rethrown in debug mode; otherwise it is logged through DecodePartyInviteError and becomes null.
 */
package com.dorbetia.live.push.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartyInvite
import com.dorbetia.sawa.base.exception.getStackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

/**
 * Decodes a socket payload into [PartyInvite]; empty input or a failed decode gives null.
 */
public fun String.decodePartyInvite(): PartyInvite? {
    if (this.isEmpty()) {
        return null
    }
    return try {
        // With the nullable serializer, a literal JSON null returns null rather than throwing.
        KtJson.json.decodeFromString(PartyInvite.serializer().nullable, this)
    } catch (e: Exception) {
        // When KtJson.isDebug is set the exception propagates, so malformed payloads are not
        // hidden behind a null.
        if (KtJson.isDebug) {
            throw e
        }
        L.e(
            "KtJson",
            "decodeFromString",
            DecodePartyInviteError(this, e)
        )
        null
    }
}

internal class DecodePartyInviteError(
    private val json: String,
    private val e: Exception
) : () -> String {
    override fun invoke(): String {
        return "decode from string failed, type: ${PartyInvite::class.qualifiedName}, json: ${json}, error: ${e.getStackTraceString()}"
    }
}
