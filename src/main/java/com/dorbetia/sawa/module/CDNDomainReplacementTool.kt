/*
 * Rewrites a URL's host by using a map from old host to new host. The map is parsed lazily from a
 * JSON system property and then cached. Hosts.cdnVlocToQiniuMap is the fallback when the property
 * is empty or fails to parse.
 */
package com.dorbetia.sawa.module

import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.config.SysProperties
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONArray

/**
 * 替换某些静态资源主机域名
 */
object CDNDomainReplacementTool {

    private const val TAG = "CDNDomainReplacementTool"

    /**
     * Reads and writes are volatile, and the parse is double-checked under a lock, so once a
     * non-empty map is set, callers return it without locking.
     */
    @Volatile
    private var sysConfigRegex: Map<String, String> = mutableMapOf()
    private val defaultRegex = Hosts.cdnVlocToQiniuMap

    private fun init() {
    }

    fun replaceDomain(url: String): String {
        getRegexList().entries.forEach {
            // Parsing happens inside the loop. An unparseable URL is returned unchanged, and an
            // empty map returns the URL untouched.
            val host = url.toHttpUrlOrNull() ?: return url
            if (host.host == it.key) {
                val replaced = url.replace(host.host, it.value)
                if (replaced != url) {
                    L.d(TAG, "replace $url to $replaced")
                }
                return replaced
            }
        }
        return url
    }

    private fun getRegexList(): Map<String, String> {
        if (sysConfigRegex.isNotEmpty()) return sysConfigRegex

        val jsonString = SysProperties.cdnTransferPatterns.get()

        // The default map is not cached, so the property is read again on every call.
        if (jsonString.isEmpty()) return defaultRegex

        try {
            synchronized(this) {
                if (sysConfigRegex.isNotEmpty()) return sysConfigRegex
                val regexList = mutableMapOf<String, String>()
                // The expected format is an array of two-string arrays, such as
                // [["a.com","b.com"]]. If an old host repeats, the later pair wins.
                val jsonArray = JSONArray(jsonString)
                val size = jsonArray.length()

                (0 until size).forEach { i ->
                    val item = jsonArray.getJSONArray(i)
                    val oldHost = item.getString(0)
                    val replaceHost = item.getString(1)
                    L.d(TAG, "sys regex: $oldHost, $replaceHost")
                    regexList[oldHost] = replaceHost
                }

                // If the JSON array is empty, this map stays empty. The empty map is returned
                // instead of the default, and parsing repeats on each call.
                sysConfigRegex = regexList
                return sysConfigRegex
            }
        } catch (e: Throwable) {
            // The cache is left unchanged, so the next call tries parsing again.
            L.e(TAG, "parse cdn_transfer_patterns failed $e")
        }
        return defaultRegex
    }
}
