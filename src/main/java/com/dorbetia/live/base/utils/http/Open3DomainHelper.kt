package com.dorbetia.live.base.utils.http

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.api.Hosts
import okhttp3.HttpUrl
import retrofit2.Invocation
import retrofit2.live.http.AstdEncode

/**
 * Open3 域名处理
 */
object Open3DomainHelper {
    var host = Hosts.OPEN3
        private set

    /**
     * The open3 server as the time and IP calls, the social API and the pay SDK's account client and event reports
     * name it; another open3 host than the default moves them along with it.
     */
    private val aliases = listOf(Hosts.OPEN3, "https://open3.live-app.example", "https://open3.social.example",
        "https://open3.service.example", "https://open3.pay.example", "http://big-data.pay.example")

    fun setOpen3Host(host: String) {
        Open3DomainHelper.host = host
        aliases.forEach { DomainHelper.setReplaceHost(it, if (host != Hosts.OPEN3) host else it) }
    }

    /**
     * Without an AstdEncode annotation the URL is returned unchanged. Only hosts containing
     * "dorbetia" are rewritten.
     */
    fun getOpen3Url(url: HttpUrl, astd: AstdEncode?): HttpUrl {
        if (astd == null) {
            return url
        }
        var newUrl = url
        if (url.host.contains("dorbetia")) {
            // An empty annotation host falls back to the current Open3 host. The scheme prefix is
            // stripped because the builder needs a bare host name.
            val host = (if (astd.host.isEmpty()) Open3DomainHelper.host else astd.host).replace("http://", "")
                .replace("https://", "")
            newUrl = url.newBuilder()
                .host(host)
                .scheme(if (DevConstants.DEBUG) "http" else "https")
                .build()
        }
        return newUrl
    }

    /**
     * Returns the first AstdEncode on the Retrofit method, or null.
     */
    fun getAstdMethodAnnotation(invocation: Invocation?): AstdEncode? {
        invocation ?: return null
        for (annotation in invocation.method().annotations ?: emptyArray()) {
            if (annotation is AstdEncode) {
                return annotation
            }
        }
        return null
    }
}
