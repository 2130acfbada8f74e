/*
 * Turns APM reporting on or off by sampling: whenever the system-properties flow emits, this tag's
 * stored bucket is compared with apmThreshold and the result goes to UmengHelper.setOpenApm.
 */
package com.dorbetia.live.app.apm

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.app.push.UmengHelper
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.utils.SysPropertiesUtils
import kotlinx.coroutines.flow.collectLatest

/**
 * 性能监控
 */
object PerformanceMonitor {

    private const val TAG = "PerformanceMonitor"

    fun init() {
        AppScope.launch {
            SysPropertiesUtils
                .propertyChangedFlow
                .collectLatest {
                    if (SampleGenerator.check(TAG, SysProperties.apmThreshold.get())) {
                        UmengHelper.setOpenApm(true)
                    } else {
                        UmengHelper.setOpenApm(false)
                    }
                }
        }
    }
}
