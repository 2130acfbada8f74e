/*
 * Base Gson response converter that, for ZpServerResult bodies tagged with @Data or @ListData,
 * replaces the top-level "data" object in a response JSON with one of its child values. Subclasses
 * pass the parsed JSONObject to fixZpServerResultListData before deserializing; it mutates and
 * returns that same object.
 */
package retrofit2.live.converter.gson

import com.dorbetia.comm.ZpServerResult
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.live.converter.BaseResponseConverter
import retrofit2.live.http.Data
import retrofit2.live.http.ListData

abstract class DorbetiaResponseGsonConverterKt<T>(
        protected val typeToken: TypeToken<*>,
        annotations: Array<Annotation>?,
        protected var name: String
) : BaseResponseConverter<T>() {
    /**
     * Nulls are dropped here, so later any and filterIsInstance checks see only real annotations.
     */
    protected val annotations =
            annotations?.filterNotNull()?.toList() ?: emptyList<Annotation>()

    protected fun isZpServerResultListData(): Boolean {
        return typeToken.rawType == ZpServerResult::class.java
                && annotations.any { it is ListData || it is Data }
    }

    /**
     * Skipped when this converter's name is "data", or when the JSON has no "data" key.
     */
    protected fun fixZpServerResultListData(json: JSONObject): JSONObject {
        // 修正 data 字段, 支持 @Data / @ListData 注解
        if (name != "data"
                && json.has("data")
                && isZpServerResultListData()) {
            // If "data" is not an object, or lacks the key, the exception is printed and json is
            // returned unchanged.
            try {
                // 找到第一个注释
                val data = annotations.filterIsInstance<Data>().firstOrNull()
                val listData = annotations.filterIsInstance<ListData>().firstOrNull()
                // @Data wins over @ListData; the key is empty when neither carries a value.
                val jsonDataName = data?.value ?: listData?.value ?: ""
                // 如果是 data / data.list 字段方式, 修改 data 获取 list 字段 json 内容
                if (data != null || (listData != null && jsonDataName.isNotEmpty())) {
                    json.put(
                            "data",
                            json.getJSONObject("data").get(jsonDataName)
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return json
    }
}
