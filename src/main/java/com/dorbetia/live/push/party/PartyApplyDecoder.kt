/*
 * Decodes a JSON text into a PartyApply with the shared KtJson decoder, returning null for empty
 * input, a literal JSON null, or a failed parse outside debug mode.
 */
package com.dorbetia.live.push.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartyApply
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

fun decodePartyApply(string: String): PartyApply? {
    var t: PartyApply? = null
    if (string.isNotEmpty()) {
        try {
            t = KtJson.json.decodeFromString(PartyApply.serializer().nullable, string)
        } catch (e: Exception) {
            // In debug mode the parse error reaches the caller instead of being logged.
            if (KtJson.isDebug) {
                throw e
            }
            L.e("KtJson", "decodeFromString") {
                "decode from string failed, type: ${PartyApply::class.qualifiedName}, json: $string, error: ${e.stackTraceString}"
            }
        }
    }
    return t
}
