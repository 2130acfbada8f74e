/*
 * Retries a failed image request once against a backup CDN host. When the first attempt throws,
 * needRetry decides from the method, the error message and the URL suffix. retry then swaps only
 * the host and sends the request again.
 */
package com.dorbetia.common.network.provider

import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 就绪图片cdn 重试
 */
class ImageRetryInterceptor : Interceptor {
    companion object {
        private const val TAG = "ImageRetryInterceptor"
    }
    override fun intercept(chain: Interceptor.Chain): Response {
        val rawRequest = chain.request()
        try {
            return chain.proceed(rawRequest)
        } catch (ex: Exception) {
            // An empty backup hostname rethrows the original error. If the backup attempt throws
            // as well, that error propagates and there is no further retry.
            if (needRetry(ex, rawRequest)) {
                val backupHostname = SysProperties.backupCDNHostname.get()
                L.i(TAG) { "retry backup cnd:raw=${rawRequest.url} backup=$backupHostname" }
                if (backupHostname.isNotEmpty()) {
                    return retry(chain, rawRequest, backupHostname)
                }
            }
            throw ex
        }
    }

    private fun retry(
        chain: Interceptor.Chain,
        rawRequest: Request,
        backupHostname: String
    ): Response {
        val url = rawRequest.url.newBuilder().host(backupHostname).build()
        val backupRequest = rawRequest
            .newBuilder()
            .url(url)
            .build()
        // Calling proceed a second time on the same chain requires this to be registered as an
        // application interceptor.
        return chain.proceed(backupRequest)
    }

    private fun needRetry(ex: Exception, rawRequest: Request): Boolean {
        // Only GET qualifies, and a message containing cancel in any case is excluded; a null
        // message becomes the string null. The suffix test runs on the full URL, so a.gif matches
        // but a.gif?w=1 does not.
        if (!"GET".equals(rawRequest.method, true)) return false
        if (ex.message.toString().contains("cancel", true)) return false//取消
        if (rawRequest.url.toString().endsWith(".gif", true)) return true
        if (rawRequest.url.toString().endsWith(".svga", true)) return true
        return false
    }
}
