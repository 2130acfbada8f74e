package com.dorbetia.live.push.party

import com.dorbetia.library.log.L
import com.dorbetia.live.party.bean.socket.SeatConfigAllow
import com.dorbetia.sawa.base.exception.getStackTraceString
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.serialization.builtins.nullable

/**
 * Decodes a socket payload into [SeatConfigAllow]; empty input or a failed decode gives null.
 */
public fun String.decodeSeatConfigAllow(): SeatConfigAllow? {
    // Checked before the try, so empty input returns null even in debug builds, where decode
    // failures rethrow.
    if (this.isEmpty()) {
        return null
    }
    return try {
        // The nullable serializer makes a JSON null payload decode to null rather than fail.
        KtJson.json.decodeFromString(SeatConfigAllow.serializer().nullable, this)
    } catch (e: Exception) {
        if (KtJson.isDebug()) {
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

internal class DecodeSeatConfigAllowError(
    private val json: String,
    private val e: Exception
) : () -> String {
    override fun invoke(): String {
        return "decode from string failed, type: ${SeatConfigAllow::class.qualifiedName}, json: ${json}, error: ${e.getStackTraceString()}"
    }
}
