/*
 * Stops PerformanceMonitor, the counterpart of the function value that starts it.
 */
package com.dorbetia.live.app

import com.dorbetia.live.app.utils.apm.PerformanceMonitor

private val AppDeepLinkOnCreate24 = fun () {
    PerformanceMonitor.stop()
}
