package com.dorbetia.live.web

import android.webkit.JavascriptInterface
import com.lantarex.sdk.web.MessageBridge

/**
 * The object the app's web pages reach under the bridge's name: the injected script checks
 * jsVersion() and sends every message through postMsg(name, params, id) to the bridge.
 */
class JsInterfaceImpl(private val bridge: MessageBridge) {

    @JavascriptInterface
    fun jsVersion(): Int = 2

    @JavascriptInterface
    fun postMsg(name: String, data: String?, callbackData: String?) {
        if (bridge.isSupport(name)) {
            bridge.processMsg(name, data, callbackData)
        }
    }
}
