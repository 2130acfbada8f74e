/*
 * Forwards each message to the wrapped handler's handleMessage, and logs and swallows any
 * Exception raised while dispatching rather than letting it propagate.
 */
package com.dorbetia.android.utils.toast

import android.os.Handler
import android.os.Message
import android.util.Log

/**
 * 包装 Toast 的 TN Handler，分发消息时吞掉异常
 */
internal class SafeTnHandler(private val mTnHandler: Handler) : Handler() {

    override fun dispatchMessage(msg: Message) {
        try {
            // Errors that are not Exceptions still propagate.
            super.dispatchMessage(msg)
        } catch (e: Exception) {
            Log.e("SafeTnHandler", "Exception = ${e.message}")
            e.printStackTrace()
        }
    }

    override fun handleMessage(msg: Message) {
        mTnHandler.handleMessage(msg)
    }
}
