package com.dorbetia.live.push.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

/**
 * Returns null for empty input, a JSON null, or a failed decode outside debug builds.
 */
fun decodeSeatConfigAllow(string: String): SeatConfigAllow? {
    var result: SeatConfigAllow? = null
    if (string.isNotEmpty()) {
        try {
            // The nullable serializer makes a literal null payload decode to null, not an error.
            result = KtJson.json.decodeFromString(SeatConfigAllow.serializer().nullable, string)
        } catch (e: Exception) {
            // Debug builds surface decode failures instead of logging them
            if (KtJson.isDebug()) {
                throw e
            }
            L.e("KtJson", "decodeFromString") {
                "decode from string failed, type: ${SeatConfigAllow::class.qualifiedName}, json: $string, error: ${e.stackTraceString}"
            }
        }
    }
    return result
}
