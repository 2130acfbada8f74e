package com.dorbetia.sawa.base.network.domain

import android.net.Uri
import com.dorbetia.android.utils.ZpNetworkUtils
import com.dorbetia.library.log.L
import com.dorbetia.sawa.base.network.domain.entity.DomainWeightData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 域名不可用，上报给服务端
 */
internal class UnavaliableReportUseCase(
    private val scope: CoroutineScope,
    private val baseDomain: String,
    private val domainGroup: DomainGroup,
    private val okhttpClient: OkHttpClient,
    private val reportLoseUri: (params: JSONObject) -> Uri?
) {

    /**
     * 是否已上报域名不可用
     */
    private val hasReportUserUnavaliable = AtomicBoolean(false)

    /**
     * 上报时基础域名集合
     */
    private val baseDomainSet = HashSet<String>()

    /**
     * Only the base domain (case-insensitive) triggers a report. It is sent at most once until
     * onConfigUpdated or onHostSuccess clears the flag.
     */
    fun checkReportUserUnavailable(
        host: String
    ) {
        if (host.equals(baseDomain, true).not()) return
        // compareAndSet lets exactly one concurrent caller send the report.
        if (hasReportUserUnavaliable.compareAndSet(false, true)) {
            reportUserUnavailable(host)
        }
    }

    /**
     * 域名不可用，上报请求给服务端
     */
    private fun reportUserUnavailable(
        host: String
    ) {
        val params = JSONObject()
        val hostArray = JSONArray()

        // Snapshot of the domains under baseDomain at report time. onConfigUpdated compares
        // against it. This match is case-sensitive.
        synchronized(baseDomainSet) {
        baseDomainSet.clear()
        domainGroup.comm.allDomains.values.filter { it.mainDomain == baseDomain }
            .forEach {
                baseDomainSet.add(it.domain)
            }
        baseDomainSet.forEach {
            hostArray.put(it)
        }
        }
        params.put("host", hostArray)
        params.put("is_wifi", ZpNetworkUtils.isWifiConnected())

        L.d("fix_error_host_lose", "params: $params")
        // A null URI means nothing is sent, yet the flag stays set.
        val uri = reportLoseUri(params) ?: return
        val url = "https://try.readme.io/$uri"

        L.d("fix_error_host_lose", "request url: $url")
        val request = Request.Builder()
            .url(url)
            .header("origin", "https://try.readme.io")
            .get()
            .build()
        // The call runs on IO. Failures are swallowed and do not reset the flag.
        scope.launch(Dispatchers.IO) {
            try {
                okhttpClient.newCall(request).execute().use { resp ->
                    L.d("fix_error_host_lose", "resp: ${resp.code}")
                }
            } catch (e: Exception) {
            }
        }
    }

    fun onConfigUpdated() {
        if (hasReportUserUnavaliable.get()) {
            // 基础域名集合与上次上报时不同，则允许重新上报
            val set = HashSet<String>()
            domainGroup.comm.allDomains.values.filter { it.mainDomain == baseDomain }.forEach {
                set.add(it.domain)
            }
            if (synchronized(baseDomainSet) { set != baseDomainSet }) {
                hasReportUserUnavaliable.set(false)
            }
        }
    }

    fun onHostSuccess(host: String) {
        // An unknown host yields null, which never matches. A success on any domain under
        // baseDomain re-allows reporting.
        if (baseDomain.equals(domainGroup.comm.allDomains[host]?.mainDomain, true)) {
            hasReportUserUnavaliable.set(false)
        }
    }

}
