/*
 * Formats a config-update log line only when invoked, and supplies a generic JSON encoder that the
 * debug reports use. The encoder resolves its serializer from the full reified type, so generic
 * type arguments are kept.
 */
package com.dorbetia.sawa.base.network.domain.entity

import com.dorbetia.library.zplog.ZPLog
import com.dorbetia.sawa.base.exception.getStackTraceString
import com.dorbetia.sawa.base.json.KtJson

import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer

import kotlin.reflect.typeOf

internal class DomainConfigUpdatedLog(
    private val source: String,
    private val newConfig: DomainConfig
): () -> String {
    override fun invoke(): String {
        return buildString {
            append("handleDomainConfigUpdated: [").append(source).append("] ")
            // A null encode result is appended as the text "null".
            append(newConfig.encode())
        }
    }
}

/**
 * Encodes the value as JSON; outside debug builds a failure is logged and null is returned.
 */
internal inline fun <reified T> T.encode(): String? {
    return try {
        val json: StringFormat = KtJson.json
        json.encodeToString(json.serializersModule.serializer(typeOf<T>()), this)
    } catch (e: Exception) {
        // Debug builds rethrow so serialization faults show up at once; other builds log the error
        // and return null.
        if (KtJson.isDebug) {
            throw e
        }
        ZPLog.e(
            "KtJson",
            "encodeToString",
            "encode to string failed, type: ${T::class.qualifiedName}, value: $this, error: ${e.getStackTraceString()}"
        )
        null
    }
}
