/*
 * Reads a PartySeatDisconnet from a socket JSON string using KtJson. On failure it rethrows in
 * debug mode; otherwise it logs the payload with its stack trace and returns null.
 */
package com.dorbetia.live.push.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.PartySeatDisconnet
import com.dorbetia.sawa.base.exception.getStackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

/**
 * Decodes a socket payload into [PartySeatDisconnet]; empty input or a failed decode gives null.
 */
public fun String.decodePartySeatDisconnet(): PartySeatDisconnet? {
    if (this.isEmpty()) {
        return null
    }
    return try {
        KtJson.json.decodeFromString(PartySeatDisconnet.serializer().nullable, this)
    } catch (e: Exception) {
        // Only Exception subclasses are caught here; an Error still propagates in every mode.
        if (KtJson.isDebug) {
            throw e
        }
        L.e(
            "KtJson",
            "decodeFromString",
            DecodePartySeatDisconnetError(this, e)
        )
        null
    }
}

internal class DecodePartySeatDisconnetError(
    private val json: String,
    private val e: Exception
) : () -> String {
    override fun invoke(): String {
        // The full raw payload is embedded in the log text.
        return "decode from string failed, type: ${PartySeatDisconnet::class.qualifiedName}, json: ${json}, error: ${e.getStackTraceString()}"
    }
}
