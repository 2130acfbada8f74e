/*
 * Returns PerformanceUtils.getCpu() prefixed with a fixed label, as a string.
 */
package com.dorbetia.live.home.live

import com.dorbetia.live.base.utils.PerformanceUtils

object ApmCpuUsage : () -> Any {
    override fun invoke(): Any {
        return "cpu使用率: " + PerformanceUtils.getCpu()
    }
}
