/*
 * Turns a raw socket string into a PartyInviteTimeout with the shared KtJson decoder; callers
 * await it from a coroutine and treat null as nothing to handle.
 */
package com.dorbetia.live.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartyInviteTimeout
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable

// Decodes on the IO dispatcher; empty input gives null, and outside debug builds a failed decode is logged and gives null.
suspend fun String.decodePartyInviteTimeout(): PartyInviteTimeout? {
    val string = this
    return withContext(Dispatchers.IO) {
        if (string.isEmpty()) {
            null
        } else {
            try {
                // Wrapping the serializer in nullable means a payload of JSON null yields null,
                // not an exception.
                KtJson.json.decodeFromString(PartyInviteTimeout.serializer().nullable, string)
            } catch (e: Exception) {
                if (KtJson.isDebug) {
                    // Rethrowing sends a malformed payload's exception to the awaiting caller
                    // instead of turning it into null.
                    throw e
                }
                L.e("KtJson", "decodeFromString") {
                    "decode from string failed, type: " + PartyInviteTimeout::class.qualifiedName + ", json: " + string + ", error: " + e.stackTraceString
                }
                null
            }
        }
    }
}
