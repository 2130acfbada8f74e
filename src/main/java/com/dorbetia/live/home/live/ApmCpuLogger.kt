/*
 * Logs CPU usage under the LiveHomeDebugDialog tag every second until its coroutine is cancelled.
 */
package com.dorbetia.live.home.live

import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.PerformanceUtils
import kotlinx.coroutines.delay

/**
 * 用于APM测试打印cpu使用率
 */
internal suspend fun logCpuUsage() {
    while (true){
        L.d("LiveHomeDebugDialog"){ "cpu使用率: ${PerformanceUtils.getCpu()}" }
        // Cancellation ends the loop here, because delay suspends.
        delay(1000)
    }
}
