/*
 * Encodes a request value with the given serializer using the default Json instance and sends it
 * as a UTF-8 JSON body.
 */
package retrofit2.converter.kt

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

class KotlinRequestConverter<T>(
    private val saver: SerializationStrategy<T>
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val string = Json.encodeToString(saver, value)
        return string.toRequestBody(CONTENT_TYPE)
    }

    companion object {
        private val CONTENT_TYPE = "application/json; charset=UTF-8".toMediaType()
    }
}
