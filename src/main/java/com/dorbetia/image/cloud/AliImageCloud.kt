/*
 * Matches image URLs against fixed host substrings and the configured aliyunHosts list, and builds
 * x-oss-process query strings for WebP conversion and resizing.
 */
package com.dorbetia.image.cloud

import com.dorbetia.live.base.config.SysProperties
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class AliImageCloud : ImageCloud {
    private fun getAliyunHosts(): List<String> {
        return SysProperties.cdn.get().aliyunHosts
    }

    override fun checkHost(url: String): Boolean {
        if (url.isEmpty()) return false
        // An unparsable URL yields an empty host, so only the substring checks can match it.
        val host = url.toHttpUrlOrNull()?.host ?: ""
        return url.contains("//oss-pk-") //Ali Complete image feature url
                || url.contains("//sawa-assets-uc")
                || url.contains("//oss-sns-xj.appcdn.example")
                || url.contains("//oss-pk-arab.appcdn.example")
                || (host.isNotEmpty() && getAliyunHosts().contains(host))
    }

    override fun webpFormat(): String = "?x-oss-process=image/format,webp"

    override fun resizeWidth(url: String, width: Int): String {
        // The .gif test ignores case, and GIF URLs are resized without WebP conversion; width 200
        // on a.png gives ?x-oss-process=image/resize,w_200/format,webp.
        return if (url.endsWith(".gif", true)) {
            "?x-oss-process=image/resize,w_$width"
        } else {
            "?x-oss-process=image/resize,w_$width/format,webp"
        }
    }

    override fun resizeSquare(url: String, size: Int): String {
        return if (url.endsWith(".gif", true)) {
            "?x-oss-process=image/resize,h_$size,w_$size"
        } else {
            "?x-oss-process=image/resize,h_$size,w_$size/format,webp"
        }
    }
}
