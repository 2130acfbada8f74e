/*
 * Decodes a socket JSON payload into a PartyApplyCancel and returns null instead of failing when
 * the payload is empty, is a JSON null, or cannot be decoded outside debug builds.
 */
package com.dorbetia.live.push.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartyApplyCancel
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

fun decodePartyApplyCancel(string: String): PartyApplyCancel? {
    var result: PartyApplyCancel? = null
    if (string.isNotEmpty()) {
        try {
            // Wrapping the serializer with nullable makes a literal null payload decode to null
            // instead of throwing.
            result = KtJson.json.decodeFromString(PartyApplyCancel.serializer().nullable, string)
        } catch (e: Exception) {
            // Debug builds surface decode failures instead of logging them
            if (KtJson.isDebug) {
                throw e
            }
            L.e("KtJson", "decodeFromString") {
                "decode from string failed, type: ${PartyApplyCancel::class.qualifiedName}, json: $string, error: ${e.stackTraceString}"
            }
        }
    }
    return result
}
