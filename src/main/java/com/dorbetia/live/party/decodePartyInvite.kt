/*
 * Turns a JSON string into a PartyInvite, yielding null for empty input, for a JSON null, or,
 * unless KtJson.isDebug is set, for a parse failure that gets logged.
 */
package com.dorbetia.live.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartyInvite
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

private fun decodePartyInvite(string: String): PartyInvite? {
    return if (string.isEmpty()) null
    else try {
        KtJson.json.decodeFromString(PartyInvite.serializer().nullable, string)
    } catch (e: Exception) {
        // Rethrowing here makes bad payloads fail loudly instead of quietly becoming null.
        if (KtJson.isDebug) {
            throw e
        }
        L.e("KtJson", "decodeFromString") {
            "decode from string failed, type: ${PartyInvite::class.qualifiedName}, json: $string, error: ${e.stackTraceString}"
        }
        null
    }
}
