/*
 * Rewrites each request's URL, then retries it across fallback hosts. A Retrofit method carrying
 * AstdEncode gets its URL from Open3DomainHelper, and any other request goes through
 * DomainHelper's host map. Unless skipped, ZPDomainService offers candidate hosts for the
 * resulting host. These are attempted in order, each outcome is fed back through trackHost, and
 * each failure is reported as a domain_failed event.
 */
package com.dorbetia.live.base.utils.http

import android.os.Build
import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.ext.saFailReason
import com.dorbetia.live.base.utils.language.KeyboardLanguageUtil
import com.dorbetia.network.ReportHttpResultHelper
import com.dorbetia.sawa.base.network.domain.ZPDomainService
import com.dorbetia.teledata.SaUtils
import com.google.firebase.remoteconfig.Firebase
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import retrofit2.live.http.AstdEncode

/**
 * 域名替换拦截器
 */
class DomainInterceptor(val type: NetClientType) : Interceptor {
    companion object {
        private const val TAG = "DomainInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        // Retrofit tags its requests with the Invocation, which carries the called method's
        // annotations; other requests have none.
        val invocation: Invocation? = request.tag(Invocation::class.java)

        val astd: AstdEncode? = Open3DomainHelper.getAstdMethodAnnotation(invocation)
        if (astd != null) {
            val open3URL: HttpUrl = Open3DomainHelper.getOpen3Url(request.url, astd)
            request = request.newBuilder().url(open3URL).build()
        } else {
            val url = DomainHelper.replaceHost(request.url)
            if (request.url != url) {
                request = request.newBuilder().url(url).build()
            }
        }

        val service = ZPDomainService
        // The skip check comes after the rewrite, so skipped requests still go to the rewritten
        // URL.
        if (isSkipDomainReplace()) {
            return chain.proceed(request)
        }

        val url = request.url
        val host = url.toUrl().host!!
        val hosts = service.queryHost(host)
        // With no candidates, the request goes out unchanged.
        if (!hosts.isNullOrEmpty()) {
            var error: Throwable? = null
            // Try each candidate host until one of them answers
            for (candidate in hosts) {
                val realUrl = url.toString().replaceFirst(host, candidate)
                L.d("domain", TAG) { "intercept realUrl: $realUrl, originUrl=$url" }
                try {
                    val response = chain.proceed(request.newBuilder().url(realUrl).build())
                    service.trackHost(candidate, true)
                    // The response reports the pre-substitution request, so callers never see the
                    // candidate URL.
                    return response.newBuilder().request(request).build()
                } catch (e: Throwable) {
                    error = e
                    val checkCallTimeout = ReportHttpResultHelper.checkCallTimeout(chain.call())
                    // Exceptions that ReportHttpResultHelper treats as ignorable, judged with the
                    // call-timeout check, abort at once without trying other candidates or marking
                    // this one failed.
                    if (ReportHttpResultHelper.isIgnoreRequestException(e, checkCallTimeout)) {
                        throw e
                    }
                    service.trackHost(candidate, false)
                    reportHostError(candidate, e)
                }
            }
            // After every candidate fails, the last one's exception is thrown.
            throw error ?: RuntimeException("no available domain")
        }
        return chain.proceed(request)
    }

    // Domain replacement is skipped for the keyboard, old Android versions and devices on the remote close list
    private fun isSkipDomainReplace(): Boolean {
        val androidId = LiveBaseHook.constants?.getAndroidID("") ?: ""
        val closeDomainReplaceList = Firebase.remoteConfig.closeDomainReplaceList
        return KeyboardLanguageUtil.isSoftkeyboard() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || closeDomainReplaceList.contains(androidId)
    }

    /**
     * Each failed candidate is tracked with its host, exception class name and saFailReason text.
     */
    private fun reportHostError(host: String, e: Throwable) {
        val data = SaData()
        data.putString(SaCol.PARAM_0, host)
        data.putString(SaCol.NAME, e.javaClass.name)
        data.putString(SaCol.ERROR_MESSAGE, e.saFailReason())
        SaUtils.track("domain_failed", data)
    }
}
