/*
 * Matches image URLs against fixed host substrings and the configured qiniuHosts list, and returns
 * imageView2 query strings; every result requests WebP, GIF included, and the url arguments are
 * unused.
 */
package com.dorbetia.image.cloud

import com.dorbetia.live.base.config.SysProperties
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class QiniuImageCloud : ImageCloud {
    private fun getQiniuHosts(): List<String> {
        return SysProperties.cdn.get().qiniuHosts
    }

    override fun checkHost(url: String): Boolean {
        if (url.isEmpty()) return false
        val host = url.toHttpUrlOrNull()?.host ?: ""
        // The last two substrings lack a leading //, so they also match inside a path or query.
        return url.contains("//assets-ssl.zvod.appcdn.example")
                || url.contains("//assets-raw.zvod.appcdn.example")
                || url.contains("//assets.zvod.appcdn.example")
                || url.contains("//assets-rkzvod.appcdn.example")
                || url.contains("//i.videohost.example")
                || url.contains("//content.zvod.appcdn.example")
                || url.contains("bkt.clouddn.com")
                || url.contains("appmarket.appcdn.example")
                || (host.isNotEmpty() && getQiniuHosts().contains(host))
    }

    override fun webpFormat() = "?imageView2/0/format/webp"

    override fun resizeWidth(url: String, width: Int): String {
        // Width 300 gives ?imageView2/2/w/300/format/webp.
        return "?imageView2/2/w/$width/format/webp"
    }

    override fun resizeSquare(url: String, size: Int): String {
        // The same value sets both sides: size 120 gives ?imageView2/5/w/120/h/120/format/webp.
        return "?imageView2/5/w/$size/h/$size/format/webp"
    }

}
