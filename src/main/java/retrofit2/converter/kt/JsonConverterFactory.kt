/*
 * Builds the converters for each Retrofit method. For responses, it reads the unwrap key and list
 * flag from the annotations and passes them to KotlinResponseConverter, except for the
 * String-with-FullBody case. Request bodies always go to KotlinRequestConverter.
 */
package retrofit2.converter.kt

import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.live.converter.StringResponseConverter
import retrofit2.live.http.Data
import retrofit2.live.http.FullBody
import retrofit2.live.http.ListData

/**
 * A [Converter.Factory] that reads and writes bodies with kotlinx.serialization JSON.
 *
 * Responses may be unwrapped by the key given in [Data] or [ListData];
 * a [String] response annotated with [FullBody] is returned as the raw body.
 */
class JsonConverterFactory private constructor() : Converter.Factory() {

    companion object {
        fun create() = JsonConverterFactory()
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        var dataKey = ""
        var isListData = false
        // Only the first Data or ListData annotation counts. With neither present, dataKey stays
        // empty and KotlinResponseConverter skips unwrapping.
        for (a in annotations) {
            if (a is Data) {
                //单对象
                dataKey = a.value
                break
            }
            if (a is ListData) {
                //列表对象
                dataKey = a.value
                isListData = true
                break
            }
        }
        // FullBody is honoured only when the type is exactly String. On any other type it is
        // ignored here and the response goes through KotlinResponseConverter.
        if (type == String::class.java) {
            for (a in annotations) {
                if (a is FullBody) {
                    return StringResponseConverter().apply { isFullBody = true }
                }
            }
        }
        return KotlinResponseConverter(
            type,
            dataKey,
            isListData
        )
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // This lookup uses the default Json module rather than NetworkJson, and serializer(type)
        // throws when the type has no serializer.
        val serializer = Json.serializersModule.serializer(type)
        return KotlinRequestConverter<Any>(serializer)
    }
}
