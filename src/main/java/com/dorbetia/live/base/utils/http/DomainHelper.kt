package com.dorbetia.live.base.utils.http

import com.dorbetia.base.dev.DevConfig
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.api.ServerType
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object DomainHelper {

    /**
     * Derived from currentHost; any host other than RELEASE and PRODUCT, including custom ones,
     * reports Test.
     */
    val serverType: ServerType
        get() = when {
            isProduct() -> {
                ServerType.Product
            }
            isRelease() -> {
                ServerType.Release
            }
            else -> {
                ServerType.Test
            }
        }

    fun getServerHost(): String = currentHost

    /**
     * Debug builds start on the release host and other builds on production, until setServerHost
     * changes it.
     */
    private var currentHost = if (DevConstants.DEBUG) {
        Hosts.RELEASE
    } else {
        Hosts.PRODUCT
    }

    fun isRelease() = Hosts.RELEASE == currentHost
    fun isProduct() = Hosts.PRODUCT == currentHost
    fun isTest() = Hosts.testHosts.contains(currentHost)

    private val sHostMap = ConcurrentHashMap<String, String>()

    /**
     * Null or empty input is ignored; all three built-in hosts are mapped to the new one, so
     * requests to any of them are rewritten.
     */
    fun setServerHost(host: String?) {
        if (!host.isNullOrEmpty()) {
            setReplaceHost(Hosts.RELEASE, host)
            setReplaceHost(Hosts.TEST, host)
            setReplaceHost(Hosts.PRODUCT, host)

            if (DevConstants.isDevBuild()) {
                setReplaceHost("https://zvod-xxx.dorbetia.com", "https://zvod.dorbetia.com")
            }
            // The review-mode check config (SysApi.getCheckConfig) has a host of its own; a server outside the
            // app's hosts answers it too.
            if (!Hosts.hosts.contains(host)) {
                setReplaceHost("https://zvod-config.live-app.example", host)
            }

            currentHost = host
            DevConfig.isCurrentProduct = Hosts.PRODUCT == host
        }
    }

    /**
     * Hosts are matched without a scheme; an unmapped or self-mapped host returns the same url. A new host given
     * with its scheme (a server of the dev-config screen may be http on a port) brings its scheme and port along.
     */
    fun replaceHost(httpUrl: HttpUrl): HttpUrl {
        val newHost = sHostMap[httpUrl.host] ?: return httpUrl
        if (!newHost.contains("://")) {
            return if (newHost == httpUrl.host) httpUrl else httpUrl.newBuilder().host(newHost).build()
        }
        val to = newHost.toHttpUrlOrNull() ?: return httpUrl
        if (to.scheme == httpUrl.scheme && to.host == httpUrl.host && to.port == httpUrl.port) return httpUrl
        return httpUrl.newBuilder().scheme(to.scheme).host(to.host).port(to.port).build()
    }

    fun setReplaceHost(oldHost: String, newHost: String) {
        val oldDomain = oldHost.replace("http://", "").replace("https://", "")
        sHostMap[oldDomain] = newHost.trimEnd('/')
    }
}
