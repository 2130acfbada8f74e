/*
 * Provides the same decoding from a socket JSON payload to SeatConfigAllow in two forms, one
 * taking the string as a parameter and one as a String extension. Each returns null for empty
 * input, a JSON null, or a decode failure that is logged outside debug builds. The extension
 * builds its log message through DecodeSeatConfigAllowError, not an inline lambda, and has its own
 * JVM name because both functions would otherwise compile to the same static method taking a
 * String.
 */
package com.dorbetia.live.push.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable
import com.dorbetia.sawa.base.exception.getStackTraceString

fun decodeSeatConfigAllow(string: String): SeatConfigAllow? {
    var result: SeatConfigAllow? = null
    if (string.isNotEmpty()) {
        try {
            result = KtJson.json.decodeFromString(SeatConfigAllow.serializer().nullable, string)
        } catch (e: Exception) {
            // Debug builds surface decode failures instead of logging them
            if (KtJson.isDebug) {
                throw e
            }
            L.e("KtJson", "decodeFromString") {
                "decode from string failed, type: ${SeatConfigAllow::class.qualifiedName}, json: $string, error: ${e.getStackTraceString()}"
            }
        }
    }
    return result
}

/**
 * Decodes a socket payload into [SeatConfigAllow]; empty input or a failed decode gives null.
 */
@JvmName("decodeSeatConfigAllowExt")
public fun String.decodeSeatConfigAllow(): SeatConfigAllow? {
    if (this.isEmpty()) {
        return null
    }
    return try {
        KtJson.json.decodeFromString(SeatConfigAllow.serializer().nullable, this)
    } catch (e: Exception) {
        if (KtJson.isDebug) {
            throw e
        }
        L.e(
            "KtJson",
            "decodeFromString",
            DecodeSeatConfigAllowError(this, e)
        )
        null
    }
}

/**
 * Holds the payload and the exception, and assembles the message text only when invoke is called.
 */
internal class DecodeSeatConfigAllowError(
    private val json: String,
    private val e: Exception
) : () -> String {
    override fun invoke(): String {
        return "decode from string failed, type: ${SeatConfigAllow::class.qualifiedName}, json: ${json}, error: ${e.getStackTraceString()}"
    }
}
