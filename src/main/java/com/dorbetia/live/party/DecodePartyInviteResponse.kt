/*
 * Turns a raw socket string into a PartyInviteResponse with the shared KtJson decoder, so callers
 * await it from a coroutine and must handle a null result.
 */
package com.dorbetia.live.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartyInviteResponse
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable

// Decodes on the IO dispatcher; empty input gives null, and outside debug builds a failed decode is logged and gives null.
suspend fun String.decodePartyInviteResponse(): PartyInviteResponse? {
    // The receiver is captured here because inside withContext the lambda's this is the
    // CoroutineScope, not the string.
    val string = this
    return withContext(Dispatchers.IO) {
        if (string.isEmpty()) {
            null
        } else {
            try {
                // The nullable serializer lets a JSON null literal decode to null instead of
                // failing.
                KtJson.json.decodeFromString(PartyInviteResponse.serializer().nullable, string)
            } catch (e: Exception) {
                if (KtJson.isDebug) {
                    throw e
                }
                L.e("KtJson", "decodeFromString") {
                    "decode from string failed, type: " + PartyInviteResponse::class.qualifiedName + ", json: " + string + ", error: " + e.stackTraceString
                }
                null
            }
        }
    }
}
