/*
 * Formats PerformanceMonitor.apmInfo as JSON via disableHtmlGson, adding its expiry flag, into one
 * string.
 */
package com.dorbetia.live.home.live

import com.dorbetia.live.app.utils.apm.PerformanceMonitor
import com.dorbetia.live.base.utils.disableHtmlGson
import io.reactivex.Observable

object ApmInfoText : () -> Any {
    override fun invoke(): Any {
        val apmInfo: Any? = PerformanceMonitor.apmInfo
        // An Observable value throws here instead of reaching Gson.
        if (apmInfo is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        val json = disableHtmlGson.toJson(apmInfo)
        // Reads apmInfo again, so a null value prints isExpired=null.
        return "apmInfo=$json, isExpired=${PerformanceMonitor.apmInfo?.isExpired()}"
    }
}
