package com.dorbetia.live.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartyApply
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable

// Decodes on the IO dispatcher; empty input gives null, and outside debug builds a failed decode is logged and gives null.
suspend fun String.decodePartyApply(): PartyApply? {
    // Captured before withContext, whose block receiver is the CoroutineScope, so `this` there
    // would not be the string.
    val string = this
    return withContext(Dispatchers.IO) {
        if (string.isEmpty()) {
            null
        } else {
            try {
                KtJson.json.decodeFromString(PartyApply.serializer().nullable, string)
            } catch (e: Exception) {
                if (KtJson.isDebug) {
                    throw e
                }
                L.e("KtJson", "decodeFromString") {
                    "decode from string failed, type: " + PartyApply::class.qualifiedName + ", json: " + string + ", error: " + e.stackTraceString
                }
                // A null here cannot be told apart from an empty input or a JSON null payload.
                null
            }
        }
    }
}
