/*
 * Recognises live-room links and tags links with a from query parameter.
 */
package com.dorbetia.live.utils

import android.net.Uri

object ProgrammesUtil {
    fun matchToLiveShow(url: String): Boolean {
        // True only for a string starting with zvod whose part before the first ? contains
        // /toLiveShow.
        if (url.startsWith("zvod")) {
            val split = url.split("?")
            if (split.isNotEmpty() && split[0].contains("/toLiveShow")) {
                //直播间协议
                return true
            }
        }
        return false
    }

    fun addUrlParam(url: String, from: String): String {
        try {
            val queryParameterNames = Uri.parse(url).queryParameterNames
            if (queryParameterNames.contains("from")) {
                return url
            }

            // No ? means there is no query yet, so from starts one; otherwise it is appended with
            // &. An existing from parameter, or an exception while parsing, returns url unchanged.
            return if (url.split("?").size == 1) {
                "$url?from=${from}"
            } else {
                url + "&from=${from}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return url
    }
}
