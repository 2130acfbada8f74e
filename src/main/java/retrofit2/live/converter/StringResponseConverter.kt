package retrofit2.live.converter

import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * A String answer: the raw body when [isFullBody], else the envelope's data as text (after the
 * result check).
 */
class StringResponseConverter : BaseResponseConverter<String>() {
    override fun convert(value: ResponseBody): String {
        value.use { body ->
            val string = body.string()
            if (isFullBody) return string
            val json = JSONObject(string)
            checkServerResult(json)
            val data = json.opt("data")
            return if (data == null || data == JSONObject.NULL) "" else data.toString()
        }
    }
}
