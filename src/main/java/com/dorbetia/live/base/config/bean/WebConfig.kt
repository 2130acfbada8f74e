/*
 * Holds web URL settings read by Gson and decides whether a URL opens in the system browser. It
 * cuts the URL down to scheme, host and encoded path, then tests that against each configured
 * prefix. A URL that cannot be parsed returns false.
 */
package com.dorbetia.live.base.config.bean

import com.google.gson.annotations.SerializedName
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class WebConfig {
    @SerializedName("system_browser_urls")
    val systemBrowserUrls = ArrayList<String>()

    /**
     * 下载直播 App 的地址
     */
    @SerializedName("download_live_url")
    val downloadLiveUrl: String = ""

    /**
     * 下载无渠道包的地址
     */
    @SerializedName("download_live_url_nochannel")
    val downloadLiveUrlNoChannel: String = ""

    /**
     * 下载 kino.apk 的地址
     */
    @SerializedName("download_kino_url")
    var downloadKinoUrl: String = ""

    // Gson 可能写入 null，读取时回退为空列表
    @SerializedName("fadada_url_matchs")
    val fadadaUrlMatchs: List<String> = emptyList()
        get() = field ?: emptyList()


    fun isOpenSystemBroser(url: String): Boolean {
        val httpUrl = url.toHttpUrlOrNull() ?: return false
        // 仅比较 scheme、host 和路径
        val baseUrl = HttpUrl.Builder()
            .scheme(httpUrl.scheme)
            .host(httpUrl.host)
            .encodedPath(httpUrl.encodedPath)
            .toString()
        systemBrowserUrls.forEach {
            if (baseUrl.startsWith(it)) {
                return true
            }
        }
        return false
    }
}
