/*
 * Watches successful responses from non-local hosts for a JSON result of 2000, then records the
 * expiry time and posts a RefreshTokenEvent. The shared lastSendTimestamp throttles this: within 3
 * seconds of the last event the body is not read at all, and up to 10 seconds it is read but no
 * event is posted.
 */
package com.dorbetia.live.base.utils.http

import android.text.TextUtils
import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.RefreshTokenEvent
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class RefreshTokenIntercept : Interceptor {

    companion object {
        private const val TAG = "RefreshTokenIntercept"

        /**
         * token 过期刷新的时间间隔
         */
        private const val TIME_INTERVAL = 3000L

        /**
         * 刷新token
         */
        private const val REFRESH_TOKEN_TIME_INTERVAL = 10000L

        /**
         * 账号已注销
         */
        const val ERROR_ACCOUNT_ALREADY_CANCELED = 20193
    }

    /**
     * Zero means no event has been posted yet, which lets both throttle checks pass; volatile so
     * concurrent calls see the latest send.
     */
    @Volatile
    private var lastSendTimestamp: Long = 0L

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val response = chain.proceed(originRequest)
        // 不是2xx时直接返回
        val success = response.isSuccessful

        if (!success) {
            return response
        }
        // 没到时间，直接返回
        if (isOverTime(TIME_INTERVAL)) return response

        //去掉本地的，只处理线上的
        if (Hosts.localHosts.contains(originRequest.url.host)) return response

        val responseBody = response.body ?: return response
        // string() consumes the body stream, so every path past this line must return the rebuilt
        // response below.
        val body: String = responseBody.string()
        val resultJson: JSONObject
        try {
            if (!TextUtils.isEmpty(body)) {
                resultJson = JSONObject(body)
                if (resultJson.has("result")) {
                    val url = originRequest.url.toString()
                    val result: Int = resultJson.getInt("result")
                    if (result == 2000) {
                        // 间隔内已发过通知则不再发送，但仍需复原 response
                        if (!isOverTime(REFRESH_TOKEN_TIME_INTERVAL)) {
                            lastSendTimestamp = System.currentTimeMillis()
                            // token 过期，发出刷新事件
                            L.i(TAG) { "token invalid: url=$url" }
                            DataJavaModule.setLastTokenExpireTime(System.currentTimeMillis() / 1000)
                            EventBus.getDefault().post(RefreshTokenEvent(false, url))
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // Malformed JSON or a non-int result lands here, and the response is still restored
            // with the same text.
            t.printStackTrace()
        }

        //复原response数据
        val type = responseBody.contentType()
        val newBody = ResponseBody.create(type, body)
        val newBuilder: Response.Builder = response.newBuilder()
        return newBuilder.body(newBody).build()
    }

    /**
     * 判断距上次发送是否仍在时间间隔内
     * @param timeInterval 时间间隔，毫秒
     */
    private fun isOverTime(timeInterval: Long): Boolean {
        // True only when an event was sent and fewer than timeInterval ms have passed; e.g. sent
        // at 1000, now 3500, interval 3000 gives true.
        val lastTime: Long = lastSendTimestamp
        val nowTime: Long = System.currentTimeMillis()
        return lastTime != 0L && nowTime - lastTime < timeInterval
    }
}
