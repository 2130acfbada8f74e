package retrofit2.live.converter

import com.dorbetia.live.base.utils.http.ServerException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

/**
 * Converter of the server's response envelope `{"result": 0, "message": "...", "data": ...}`.
 * With [isFullBody] the whole body is the answer; otherwise a non-zero result is thrown as
 * [ServerException] (code, message and the whole JSON), and the answer comes from the envelope.
 */
abstract class BaseResponseConverter<T> : Converter<ResponseBody, T> {
    /** Return the whole body instead of a part of the envelope, and do not check the result. */
    var isFullBody: Boolean = false

    /** Throws [ServerException] when the envelope's result is not 0. */
    protected fun checkServerResult(json: JSONObject) {
        val result = json.optInt("result", 0)
        if (result != 0) {
            throw ServerException(result, json.optString("message"), json)
        }
    }
}
