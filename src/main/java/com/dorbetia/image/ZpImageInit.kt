/*
 * Holds process-wide image settings that init fills in: an OkHttp client, a domain-rewrite
 * callback, and the URL-logging flag read by loadSource.
 */
package com.dorbetia.image

import okhttp3.OkHttpClient

object ZpImageInit {

    private var httpClient: OkHttpClient? = null
    private var replaceDomainCallback: ((String) -> String)? = null

    /**
     * The client is chosen on first access only, so an init call made after that access has no
     * effect on it.
     */
    val okHttpClient: OkHttpClient by lazy {
        httpClient ?: OkHttpClient.Builder().build()
    }

    var canPrintUrl: Boolean = false

    /**
     * 初始化 okhttp 和 图片域名替换函数
     * @param httpClient okhttp 客户端
     * @param replaceDomainCallback 图片域名替换函数
     */
    fun init(
        httpClient: OkHttpClient,
        replaceDomainCallback: (url: String) -> String
    ) {
        this.httpClient = httpClient
        this.replaceDomainCallback = replaceDomainCallback
    }

    fun replaceDomain(url: String): String {
        if (url.isEmpty()) return url
        return replaceDomainCallback?.invoke(url) ?: url
    }

}
