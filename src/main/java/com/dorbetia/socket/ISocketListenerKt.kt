/*
 * Reports socket errors to analytics from either an OkHttp WebSocketListener or an
 * ISocketListener. Both extensions go through one private reporter, which builds an error record
 * and tracks it under the socket-exception page.
 */
@file:JvmName("ISocketListenerKt")

package com.dorbetia.socket

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import okhttp3.WebSocketListener

fun WebSocketListener.saException(msgId: Int, action: String, throwable: Throwable) {
    innerSaException(msgId, action, throwable)
}

fun ISocketListener.saException(msgId: Int, action: String, throwable: Throwable) {
    innerSaException(msgId, action, throwable)
}

private fun innerSaException(msgId: Int, action: String, throwable: Throwable) {
    val data = SaData().apply {
        putString(SaCol.STATUS_STRING, msgId.toString())
        putString(SaCol.ACTION, action)
        putString(SaCol.ERROR_MESSAGE, throwable.message ?: "")
        putBoolean(SaCol.IS_ERROR, true)
    }
    SaUtils.track(SaPage.SocketException, data)
    // After tracking, dev builds rethrow the original throwable so the error surfaces there, while
    // other builds only record it.
    if (DevConstants.isDevBuild()) {
        throw throwable
    }
}
