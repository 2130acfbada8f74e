/*
 * Wraps one shared kotlinx.serialization Json instance with encode and decode helpers that turn
 * failures into a null result. The reified helpers either look up the serializer for T from the
 * module or take an explicit strategy. When isDebug is true they rethrow instead of logging
 * through L.e. The Type-based helpers resolve serializers from a runtime java Type and only print
 * the stack trace, whatever isDebug is.
 */
package com.dorbetia.sawa.base.json

import com.dorbetia.library.log.L
import com.dorbetia.sawa.base.exception.getStackTraceString
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.lang.reflect.Type

/**
 * Shared Json instance that ignores unknown keys and coerces invalid input values to defaults.
 */

object KtJson {

    const val TAG = "KtJson"

    var isDebug: Boolean = false

    /**
     * This is public and a JVM field because the public inline functions below inline their
     * reference to it, and inline code may only touch public API.
     */
    @JvmField
    val json = Json {
        coerceInputValues = true
        ignoreUnknownKeys = true
        encodeDefaults = true // 序列化时输出默认值
    }

    inline fun <reified T> encodeToString(value: T): String? {
        return try {
            json.encodeToString(json.serializersModule.serializer<T>(), value)
        } catch (e: Exception) {
            if (isDebug) {
                throw e
            }
            L.e(TAG, "encodeToString") {
                "encode to string failed, type: ${T::class.qualifiedName}, value: $value, error: ${e.getStackTraceString()}"
            }
            null
        }
    }

    inline fun <reified T> decodeFromString(string: String): T? {
        // An empty string returns null without parsing. The serializer for T? also lets a JSON
        // null literal decode to null instead of failing.
        if (string.isEmpty()) return null
        return try {
            json.decodeFromString(json.serializersModule.serializer<T?>(), string)
        } catch (e: Exception) {
            if (isDebug) {
                throw e
            }
            L.e(TAG, "decodeFromString") {
                "decode from string failed, type: ${T::class.qualifiedName}, json: $string, error: ${e.getStackTraceString()}"
            }
            null
        }
    }

    fun decodeFromString(type: Type, string: String): Any? {
        return try {
            // The serializer lookup throws inside the try when no serializer matches the Type, so
            // an unsupported type also returns null.
            json.decodeFromString(json.serializersModule.serializer(type), string)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun decodeListFromString(listType: Type, string: String): List<Any>? {
        return try {
            // The element serializer is wrapped in ListSerializer, so the input must be a JSON
            // array of that element type, for example "[1,2]" for Int.
            json.decodeFromString(ListSerializer(json.serializersModule.serializer(listType)), string)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    inline fun <reified T> encodeToString(serializer: SerializationStrategy<T>, value: T): String? {
        return try {
            json.encodeToString(serializer, value)
        } catch (e: Exception) {
            if (isDebug) {
                throw e
            }
            L.e(TAG, "encodeToString") {
                "encode to string failed, type: ${T::class.qualifiedName}, value: $value, error: ${e.getStackTraceString()}"
            }
            null
        }
    }

    inline fun <reified T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T? {
        return try {
            json.decodeFromString(deserializer, string)
        } catch (e: Exception) {
            if (isDebug) {
                throw e
            }
            L.e(TAG, "decodeFromString") {
                "decode from string failed, type: ${T::class.qualifiedName}, json: $string, error: ${e.getStackTraceString()}"
            }
            null
        }
    }
}
