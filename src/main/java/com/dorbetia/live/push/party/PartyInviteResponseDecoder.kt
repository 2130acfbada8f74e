/*
 * Decodes a JSON text into a PartyInviteResponse with the shared KtJson decoder; an empty string
 * skips parsing and yields null, as does a literal JSON null.
 */
package com.dorbetia.live.push.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

fun decodePartyInviteResponse(string: String): PartyInviteResponse? {
    var t: PartyInviteResponse? = null
    if (string.isNotEmpty()) {
        try {
            t = KtJson.json.decodeFromString(PartyInviteResponse.serializer().nullable, string)
        } catch (e: Exception) {
            if (KtJson.isDebug) {
                throw e
            }
            // Outside debug mode a failure is only logged with the type, raw JSON and stack trace,
            // and t stays null.
            L.e("KtJson", "decodeFromString") {
                "decode from string failed, type: ${PartyInviteResponse::class.qualifiedName}, json: $string, error: ${e.stackTraceString}"
            }
        }
    }
    return t
}
