/*
 * Converts JSON into a PartySeatActiveChange on the IO dispatcher. An empty string skips parsing,
 * and a failed parse returns null when not in debug mode.
 */
package com.dorbetia.live.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartySeatActiveChange
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable

suspend inline fun decodePartySeatActiveChange(string: String): PartySeatActiveChange? {
    return withContext(Dispatchers.IO) {
        if (string.isEmpty()) {
            null
        } else {
            try {
                KtJson.json.decodeFromString(PartySeatActiveChange.serializer().nullable, string)
            } catch (e: Exception) {
                // Only non-debug runs swallow the exception; in debug mode it reaches the caller
                // of this suspend function.
                if (KtJson.isDebug) throw e
                L.e("KtJson", "decodeFromString", PartySeatActiveChangeDecodeErrorMessage(string, e))
                null
            }
        }
    }
}
