package retrofit2.live.converter.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.live.http.ListData

/**
 * Reads the answer of an API method out of the server envelope with Gson:
 * - full body (@FullBody, or a ZpServerResult, HttpResult or ApiResult answer): the whole JSON, with @Data / @ListData
 *   moving the named field of data up into data;
 * - [name] "message" (@Message): the envelope's message;
 * - [name] "data" (no annotation): data itself;
 * - another [name] (@Data / @ListData): that field of data; a missing @ListData field is an
 *   empty list.
 */
class DorbetiaResponseGsonConverter<T>(
    private val gson: Gson,
    typeToken: TypeToken<*>,
    annotations: Array<Annotation>?,
    name: String
) : DorbetiaResponseGsonConverterKt<T>(typeToken, annotations, name) {

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: ResponseBody): T {
        value.use { body ->
            val json = JSONObject(body.string())
            if (isFullBody) {
                return gson.fromJson(fixZpServerResultListData(json).toString(), typeToken.type) as T
            }
            checkServerResult(json)
            val answer: Any? = when (name) {
                "message" -> json.opt("message")
                "data" -> json.opt("data")
                else -> {
                    val field = (json.opt("data") as? JSONObject)?.opt(name)
                    if ((field == null || field == JSONObject.NULL) && annotations.any { it is ListData }) {
                        JSONArray()
                    } else {
                        field
                    }
                }
            }
            return gson.fromJson(toJsonElement(answer), typeToken.type) as T
        }
    }

    private fun toJsonElement(value: Any?): JsonElement = when (value) {
        null, JSONObject.NULL -> JsonNull.INSTANCE
        is JSONObject, is JSONArray -> JsonParser.parseString(value.toString())
        is String -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }
}
