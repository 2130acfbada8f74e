package retrofit2.converter.gson

import com.dorbetia.live.base.network.client.HttpResult
import com.google.gson.Gson
import com.lorrelix.social.xjfad.api.ApiResult
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.live.converter.StringResponseConverter
import retrofit2.live.converter.gson.DorbetiaResponseGsonConverter
import retrofit2.live.http.Data
import retrofit2.live.http.ListData
import retrofit2.live.http.Message

/**
 * Gson converter factory for the server's response envelope (see [DorbetiaResponseGsonConverter]);
 * request bodies are written by Gson as usual.
 */
class DorbetiaLiveResponseConverterFactory private constructor(private val gson: Gson) :
    DorbetiaLiveResponseConverterFactoryKt() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(gson: Gson = Gson()): DorbetiaLiveResponseConverterFactory = DorbetiaLiveResponseConverterFactory(gson)
    }

    private val requestFactory = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val typeToken = TypeToken.get(type)
        @Suppress("UNCHECKED_CAST")
        val all = annotations as Array<Annotation>
        // The older envelopes (HttpResult, which ZpServerResult replaces, and the social API's
        // ApiResult) are read whole as well.
        val fullBody = isFullBody(typeToken, all) || typeToken.rawType == HttpResult::class.java ||
            typeToken.rawType == ApiResult::class.java
        val name = annotations.firstNotNullOfOrNull {
            when (it) {
                is Message -> "message"
                is Data -> it.value.ifEmpty { "data" }
                is ListData -> it.value.ifEmpty { "data" }
                else -> null
            }
        } ?: "data"
        if (type == String::class.java && (fullBody || name == "data")) {
            return StringResponseConverter().apply { isFullBody = fullBody }
        }
        return DorbetiaResponseGsonConverter<Any>(gson, typeToken, all, name).apply { isFullBody = fullBody }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
