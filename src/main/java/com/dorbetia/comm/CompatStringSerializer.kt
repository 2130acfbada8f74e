/*
 * Lets a String property hold raw JSON. Under a JSON format, any JSON element is read and kept as
 * its JSON text, and on writing that text is parsed back into an element. Any other format falls
 * back to plain string encoding.
 */
package com.dorbetia.comm

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

internal class CompatStringSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "NetExtraSerializer",
    ) {}

    override fun deserialize(decoder: Decoder): String {
        return if (decoder is JsonDecoder) {
            decoder.decodeJsonElement().toString()
        } else {
            decoder.decodeString()
        }
    }

    override fun serialize(encoder: Encoder, value: String) {
        if (encoder is JsonEncoder) {
            // Throws if value is not valid JSON text, so only JSON text can be written through
            // this path.
            val v = Json.parseToJsonElement(value)
            encoder.encodeJsonElement(v)
        } else {
            encoder.encodeString(value)
        }
    }
}
