/*
 * Decodes a socket JSON payload into a PartySeatActiveChange and reports problems by returning
 * null: empty input is never parsed, a JSON null decodes to null, and decode exceptions are logged
 * unless KtJson.isDebug is set.
 */
package com.dorbetia.live.push.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartySeatActiveChange
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

fun decodePartySeatActiveChange(string: String): PartySeatActiveChange? {
    var result: PartySeatActiveChange? = null
    if (string.isNotEmpty()) {
        try {
            result = KtJson.json.decodeFromString(PartySeatActiveChange.serializer().nullable, string)
        } catch (e: Exception) {
            // Debug builds surface decode failures instead of logging them
            if (KtJson.isDebug) {
                // Rethrowing the caught instance gives the caller the decoder's own exception and
                // stack trace.
                throw e
            }
            L.e("KtJson", "decodeFromString") {
                "decode from string failed, type: ${PartySeatActiveChange::class.qualifiedName}, json: $string, error: ${e.stackTraceString}"
            }
        }
    }
    return result
}
