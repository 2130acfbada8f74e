/*
 * Serves font and JavaScript files from the app's assets in place of network requests, matching by
 * URL suffix and file name. getLocalMatchFileResource picks the loader by extension. Each loader
 * lists its assets folder and returns the first asset whose file name appears anywhere in the URL,
 * wrapped in a WebResourceResponse with open CORS headers, and null means no match.
 */
package com.dorbetia.live.web

import android.webkit.WebResourceResponse
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.BaseUtils
import java.io.File
import java.util.HashMap

object WebResourceHelper {

    const val FONT_DIR = "fonts"

    const val JS_DIR = "js"

    const val TAG = "WebResourceHelper"

    /**
     * Only lowercase .js is recognised, while .ttf matches in lower or upper case; exceptions from
     * listing or opening assets are printed and yield null.
     */
    fun getLocalMatchFileResource(url: String): WebResourceResponse? {
        L.d(TAG) { "getLocalMatchFileResource url = $url" }
        try {
            when {
                url.endsWith(".ttf") || url.endsWith(".TTF") -> {
                    L.d(TAG) { "" }
                   return getFontResource(url)
                }
                url.endsWith(".js") -> {
                    return getJSResource(url)
                }
            }
        } catch (err: Exception) {
            err.printStackTrace()
        }
        return null
    }

    fun getJSResource(url: String): WebResourceResponse? {
        val assets  = BaseUtils.getContext().assets
        val list = assets.list(JS_DIR)
        list?.let {
            it.forEach { sub ->
                if (url.contains(sub)) {
                    val fis = assets.open("$JS_DIR" + File.separator + sub)
                    val r = WebResourceResponse("text/javascript", "utf-8", fis)
                    val responseHeader = HashMap<String, String>()
                    responseHeader["Access-Control-Allow-Origin"] = "*"
                    responseHeader["Access-Control-Allow-Headers"] = "X-Requested-With"
                    responseHeader["Access-Control-Allow-Methods"] = "GET,POST,OPTIONS"
                    r.responseHeaders = responseHeader
                    L.d(TAG) { "getJSResource url = $url return" }
                    return r
                }
            }
        }

        return null
    }

    fun getFontResource(url: String): WebResourceResponse? {
        val assets  = BaseUtils.getContext().assets
        val list = assets.list(FONT_DIR)
        list?.let {
            it.forEach { sub ->
                if (url.contains(sub)) {
                    val fis = assets.open("$FONT_DIR" + File.separator + sub)
                    val r = WebResourceResponse("application/x-font-ttf", "utf-8", fis)
                    val responseHeader = HashMap<String, String>()
                    responseHeader["Access-Control-Allow-Origin"] = "*"
                    responseHeader["Access-Control-Allow-Headers"] = "X-Requested-With"
                    responseHeader["Access-Control-Allow-Methods"] = "GET,POST,OPTIONS"
                    r.responseHeaders = responseHeader
                    L.d(TAG) { "getFontResource url = $url return" }
                    return r
                }
            }
        }

        return null
    }
}
