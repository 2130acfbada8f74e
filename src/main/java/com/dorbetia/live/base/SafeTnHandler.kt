/*
 * Wraps a Handler so each dispatched message is handled by the wrapped handler's handleMessage
 * inside a try/catch that logs and swallows any Exception. The wrapper itself binds to the
 * constructing thread's Looper.
 */
package com.dorbetia.live.base

import android.os.Handler
import android.os.Message
import android.util.Log

/**
 * 解决Android7.1版本中，系统Toast在窗口Token过期情况下发生的BadTokenException问题
 */
@Suppress("DEPRECATION")
class SafeTnHandler(private val mTnHandler: Handler) : Handler() {

    override fun dispatchMessage(msg: Message) {
        try {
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
