/*
 * Parses a PartyApplyTimeout on the IO dispatcher and returns it. It returns null when the string
 * is empty, is the JSON literal null, or cannot be parsed.
 */
package com.dorbetia.live.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartyApplyTimeout
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable

suspend inline fun decodePartyApplyTimeout(string: String): PartyApplyTimeout? {
    return withContext(Dispatchers.IO) {
        if (string.isEmpty()) {
            null
        } else {
            try {
                KtJson.json.decodeFromString(PartyApplyTimeout.serializer().nullable, string)
            } catch (e: Exception) {
                if (KtJson.isDebug) throw e
                // Logging goes through PartyApplyTimeoutDecodeErrorMessage, so the raw JSON and
                // stack trace accompany the error.
                L.e("KtJson", "decodeFromString", PartyApplyTimeoutDecodeErrorMessage(string, e))
                null
            }
        }
    }
}
