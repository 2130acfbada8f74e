/*
 * Reads the body into a JSONObject and may replace its "data" field with data[name]. It then
 * decodes the whole object into the target type with NetworkJson. For example, with name "items",
 * {"data":{"items":[1]}} becomes {"data":[1]}.
 */
package retrofit2.converter.kt

import com.dorbetia.library.log.L
import java.lang.reflect.Type
import kotlinx.serialization.serializer
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Converter

/**
 * 响应Body的转换器
 */
class KotlinResponseConverter(
    private val type: Type,
    private val name: String,
    private val isListData: Boolean
) : Converter<ResponseBody, Any> {

    companion object {
        private const val TAG = "KotlinResponseConverter"
    }

    override fun convert(value: ResponseBody): Any {
        return try {
            val string = value.string()
            val jsonObject = JSONObject(string)
            val data = jsonObject.opt("data")
            // Unwrapping is skipped when "data" is missing or null or when name is empty. If
            // "data" is not an object, getJSONObject throws and the catch below handles it.
            if (data != null && data != JSONObject.NULL && name.isNotEmpty()) {
                val dataObject = jsonObject.getJSONObject("data")
                if (dataObject.has(name)) {
                    var key = dataObject[name]

                    // key是null的时候，对应kotlin的nullable 及default
                    if ((key == null || key == JSONObject.NULL)
                        // 仅列表数据替换为空数组
                        && isListData
                    ) {
                        key = JSONArray()
                    }
                    jsonObject.put("data", key)
                }
            }
            val serializer = NetworkJson.kotlinJson.serializersModule.serializer(type)
            NetworkJson.kotlinJson.decodeFromString(serializer, jsonObject.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            L.e(TAG, "convert, exception=${e.message}")
            throw RuntimeException(e)
        } finally {
            // The body is closed on both success and failure.
            value.close()
        }
    }
}
