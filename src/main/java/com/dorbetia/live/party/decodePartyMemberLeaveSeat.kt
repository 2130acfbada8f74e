/*
 * Decodes a PartyMemberLeaveSeat from JSON text, returning null when the text is empty, is JSON
 * null, or cannot be parsed while KtJson.isDebug is off.
 */
package com.dorbetia.live.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartyMemberLeaveSeat
import com.dorbetia.sawa.base.exception.stackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

private fun decodePartyMemberLeaveSeat(string: String): PartyMemberLeaveSeat? {
    return if (string.isEmpty()) null
    else try {
        KtJson.json.decodeFromString(PartyMemberLeaveSeat.serializer().nullable, string)
    } catch (e: Exception) {
        if (KtJson.isDebug) {
            throw e
        }
        // The log entry carries the type name, the raw JSON and the stack trace, so the failing
        // payload can be inspected.
        L.e("KtJson", "decodeFromString") {
            "decode from string failed, type: ${PartyMemberLeaveSeat::class.qualifiedName}, json: $string, error: ${e.stackTraceString}"
        }
        null
    }
}
