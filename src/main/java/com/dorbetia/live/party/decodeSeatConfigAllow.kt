/*
 * Converts JSON text into a SeatConfigAllow, mapping both empty text and a JSON null to null.
 */
package com.dorbetia.live.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

private fun decodeSeatConfigAllow(string: String): SeatConfigAllow? {
    return if (string.isEmpty()) null
    else try {
        KtJson.json.decodeFromString(SeatConfigAllow.serializer().nullable, string)
    } catch (e: Exception) {
        // Any Exception from decoding is rethrown when KtJson.isDebug is set; otherwise it is
        // logged with the payload and swallowed, and the function returns null.
        if (KtJson.isDebug) {
            throw e
        }
        L.e("KtJson", "decodeFromString") {
            "decode from string failed, type: ${SeatConfigAllow::class.qualifiedName}, json: $string, error: ${e.stackTraceString}"
        }
        null
    }
}
