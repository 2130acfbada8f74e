/*
 * Lets a String property hold any JSON value. When decoding, the raw JSON element is turned back
 * into text. When encoding, the string is written as a plain JSON string.
 */
package com.dorbetia.comm

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder

internal class JsonStringKSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("NetExtraSerializer") {}
    override fun deserialize(decoder: Decoder): String {
        // A JsonElement's toString gives compact JSON, so the object {"a": 1} becomes the text
        // {"a":1}. With a decoder that is not a JsonDecoder, the result is an empty string.
        return (decoder as? JsonDecoder)?.decodeJsonElement()?.toString() ?: ""
    }

    override fun serialize(encoder: Encoder, value: String) {
        // The stored text is written as a quoted string, so {"a":1} is emitted as "{\"a\":1}"
        // rather than as an object.
        encoder.encodeString(value)
    }
}
