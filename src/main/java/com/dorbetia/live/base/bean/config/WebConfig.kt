/*
 * Gson-mapped web settings holding download links, URL match lists and a check that decides
 * whether a URL goes to the system browser. The check reduces the URL to scheme, host and path,
 * then tests that string against each prefix in systemBrowserUrls.
 */
package com.dorbetia.live.base.bean.config

import com.google.gson.annotations.SerializedName
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class WebConfig {
    ///强制系统浏览器打开的url，匹配前缀
    @SerializedName("system_browser_urls")
    val systemBrowserUrls: ArrayList<String> = ArrayList()

    @SerializedName("download_live_url")
    val downloadLiveUrl = ""

    @SerializedName("download_live_url_nochannel")
    val downloadLiveUrlNoChannel = ""

    @SerializedName("download_kino_url")
    var downloadKinoUrl = ""

    // Gson may leave this null, so the getter falls back to an empty list
    @SerializedName("fadada_url_matchs")
    private val _fadadaUrlMatchs: List<String>? = listOf()
    val fadadaUrlMatchs: List<String>
        get() = _fadadaUrlMatchs ?: listOf()

    /**
     * 是否使用系统浏览器打开链接
     */
    fun isOpenSystemBroser(url: String): Boolean {
        // A URL that HttpUrl cannot parse returns false at once.
        with(url.toHttpUrlOrNull() ?: return false) {
            val noQueryUrl = HttpUrl.Builder()
                .scheme(scheme)
                .host(host)
                .encodedPath(encodedPath)
                .toString()
            // Returns true on the first matching prefix; if none match, control falls through to
            // false.
            systemBrowserUrls.forEach {
                if (noQueryUrl.startsWith(it)) {
                    return true
                }
            }
        }
        return false
    }
}
