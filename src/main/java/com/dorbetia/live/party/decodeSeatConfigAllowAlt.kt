/*
 * Decodes JSON text into a SeatConfigAllow through KtJson.json, returning null for empty input or
 * for a JSON null.
 */
package com.dorbetia.live.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

private fun decodeSeatConfigAllowAlt(string: String): SeatConfigAllow? {
    return if (string.isEmpty()) null
    else try {
        KtJson.json.decodeFromString(SeatConfigAllow.serializer().nullable, string)
    } catch (e: Exception) {
        if (KtJson.isDebug) {
            throw e
        }
        // When KtJson.isDebug is off, a malformed payload is logged with its stack trace and null
        // is returned, so callers must handle a missing value.
        L.e("KtJson", "decodeFromString") {
            "decode from string failed, type: ${SeatConfigAllow::class.qualifiedName}, json: $string, error: ${e.stackTraceString}"
        }
        null
    }
}
