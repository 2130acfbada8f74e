/*
 * Helpers for reporting API requests that classify failures. checkCallTimeout reads OkHttp's
 * private AsyncTimeout deadline by reflection to tell whether a call's overall timeout has passed.
 * isIgnoreRequestException uses that result to skip cancellations, closed sockets, stream resets
 * with CANCEL, and any error while NetworkStateManager reports the network unavailable. A plain
 * "Canceled" IOException counts as an error only when the call timeout has expired.
 */
package com.dorbetia.network

import android.os.HandlerThread

import com.dorbetia.network.state.NetworkStateManager

import java.io.IOException
import java.net.SocketException

import okhttp3.Call
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException

import okio.AsyncTimeout

/**
 * 上报每次api请求
 */
internal class ReportHttpResultHelper(
        private val eventName: String
) {

    companion object {
        private const val TAG = "ReportHttpResultHelper"
        private val sProcessThread = HandlerThread(TAG)
        private const val SUCCESS = 1
        private const val FAIL = 2
        //反射AsyncTimeout的私有变量timeoutAt
        private val timeoutFiled by lazy {
            // Looked up once; if the field cannot be found, the lazy value is null and
            // checkCallTimeout always returns false.
            try {
                AsyncTimeout::class.java.getDeclaredField("timeoutAt").apply {
                    isAccessible = true
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * True only when the call's deadline is set (a zero timeoutAt is treated as none) and
         * System.nanoTime has reached it. Any reflection failure, such as a timeout object that is
         * not an AsyncTimeout, yields false.
         */
        fun checkCallTimeout(call: Call) = timeoutFiled?.run {
            call.timeout().run {
                var result = false
                try {
                    val timeoutAt = timeoutFiled?.get(this)
                    val timeout = if (timeoutAt is Long) timeoutAt else null
                    val time = System.nanoTime()
                    if (timeout != null && time >= timeout && timeout > 0) {
                        result = true
                    }
                } catch (e: Exception) {
                }
                result
            }
        } ?: false

        /**
         * 是否忽略上报exception信息
         */
        fun isIgnoreRequestException(e: Throwable, callTimeout: Boolean) =
            e is StreamResetException && e.errorCode == ErrorCode.CANCEL
                    || e is IOException && "Canceled" == e.message && !callTimeout //主动关闭不算错误 http2 cancel
                    || e is SocketException && "Socket closed" == e.message
                    || !NetworkStateManager.available
    }
}
