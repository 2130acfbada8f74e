/*
 * Converts the latest PerformanceMonitor reading into a LivePushBaseHook ApmInfo, giving null when
 * there is no reading or it has expired.
 */
package com.dorbetia.live.app

import com.dorbetia.live.app.utils.apm.PerformanceMonitor
import com.dorbetia.live.push.base.LivePushBaseHook

private val AppDeepLinkOnCreate25 = fun (): LivePushBaseHook.Performance.ApmInfo? {
    with(PerformanceMonitor.apmInfo ?: return null) {
        if (isExpired()) return null
        val batteryStatus = this.batteryStatus
        return LivePushBaseHook.Performance.ApmInfo(
            time,
            cpu,
            cpuCores,
            memory,
            availableMemory,
            batteryStatus?.batteryPercent ?: -1,
            batteryStatus?.getChargePluggedName() ?: "",
        )
    }
}
