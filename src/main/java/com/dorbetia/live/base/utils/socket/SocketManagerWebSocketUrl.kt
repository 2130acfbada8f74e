/*
 * Asks socketApi for the socket URL, stores it in msgUrl, resets retryCount and connects to it. On
 * the Live flavor it also tracks a URL that contains "kzvod." and, in debug builds, crashes
 * shortly afterwards.
 */
package com.dorbetia.live.base.utils.socket

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.socket.SocketManager.connect
import com.dorbetia.live.base.utils.socket.SocketManager.msgUrl
import com.dorbetia.live.base.utils.socket.SocketManager.retryCount
import com.dorbetia.live.base.utils.socket.SocketManager.socketApi
import com.dorbetia.teledata.SaUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 获取WebSocketUrl
 */
internal suspend fun fetchWebSocketUrl() {
    // If this call throws, the exception propagates to the caller before retryCount is reset or
    // connect is called.
    val wrapper = socketApi.getWebSocketUrl()
    L.d("SocketManager") { "getWebSocketUrl success = ${wrapper.url}" }
    retryCount = 0

    msgUrl = wrapper.url

    //connect
    connect(wrapper.url)

    //用来检测Live版本误配了kzvod域名
    if (DevConstants.FLAVOR == Flavor.Live && wrapper.url.contains("kzvod.")) {
        // This is reached only on the Live flavor when the URL contains "kzvod."; the URL and
        // flavor are tracked as GetWebsocketUrlError.
        val saData = SaData()
        saData.putString(SaCol.PARAM_0, wrapper.url)
        saData.putString(SaCol.PARAM_1, DevConstants.FLAVOR.toString())
        SaUtils.track(SaPage.GetWebsocketUrlError, saData)

        if (DevConstants.DEBUG) {
            // connect has already been called, so this debug crash is thrown on the IO scope about
            // 500 ms after the connection attempt starts.
            AppScope.ioScope.launch {
                delay(500)
                throw RuntimeException("Flavor.Live不应该有kzvod域名")
            }
        }
    }
}
