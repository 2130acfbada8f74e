/*
 * Starts PerformanceMonitor; its counterpart function value calls PerformanceMonitor.stop().
 */
package com.dorbetia.live.app

import com.dorbetia.live.app.utils.apm.PerformanceMonitor

private val AppDeepLinkOnCreate23 = fun () {
    PerformanceMonitor.start()
}
