/*
 * Parses a JSON string into a PartyInviteCancel with the shared KtJson.json configuration; empty
 * input returns null before any parsing happens.
 */
package com.dorbetia.live.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartyInviteCancel
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

private fun decodePartyInviteCancel(string: String): PartyInviteCancel? {
    return if (string.isEmpty()) null
    else try {
        // The nullable serializer lets the literal JSON text null decode to null instead of
        // throwing.
        KtJson.json.decodeFromString(PartyInviteCancel.serializer().nullable, string)
    } catch (e: Exception) {
        if (KtJson.isDebug) {
            throw e
        }
        L.e("KtJson", "decodeFromString") {
            "decode from string failed, type: ${PartyInviteCancel::class.qualifiedName}, json: $string, error: ${e.stackTraceString}"
        }
        null
    }
}
