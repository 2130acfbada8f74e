/*
 * Decodes JSON into a reified type on the IO dispatcher, so parsing runs off the calling thread.
 * Empty or unparseable input yields null.
 */
package com.dorbetia.live.party

import com.dorbetia.library.log.L
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

suspend inline fun <reified T> decodeIO(string: String): T? {
    return withContext(Dispatchers.IO) {
        if (string.isEmpty()) {
            null
        } else {
            try {
                KtJson.json.decodeFromString<T?>(string)
            } catch (e: Exception) {
                // When KtJson.isDebug is set, the exception escapes withContext to the caller
                // instead of being logged.
                if (KtJson.isDebug) throw e
                L.e("KtJson", "decodeFromString", ObjectDecodeErrorMessage(string, e))
                null
            }
        }
    }
}
