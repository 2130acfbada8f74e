/*
 * Reads a PartySeatDisconnet from a JSON string through KtJson.json; callers get null instead of
 * an exception, except when KtJson.isDebug is set.
 */
package com.dorbetia.live.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

private fun decodePartySeatDisconnet(string: String): PartySeatDisconnet? {
    // Empty input returns null without calling the decoder, so it is never logged as a failure.
    return if (string.isEmpty()) null
    else try {
        KtJson.json.decodeFromString(PartySeatDisconnet.serializer().nullable, string)
    } catch (e: Exception) {
        if (KtJson.isDebug) {
            throw e
        }
        L.e("KtJson", "decodeFromString") {
            "decode from string failed, type: ${PartySeatDisconnet::class.qualifiedName}, json: $string, error: ${e.stackTraceString}"
        }
        null
    }
}
