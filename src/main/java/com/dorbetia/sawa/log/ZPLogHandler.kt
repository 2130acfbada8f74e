/*
 * Adapts the LogHandler interface onto ZPLog and the app's crash reporter: each log call is routed
 * by priority to a ZPLog level, and postException hands caught exceptions to the crash report
 * manager.
 */
package com.dorbetia.sawa.log

import com.dorbetia.app.api.IAppService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.library.log.LogHandler
import com.dorbetia.library.log.Priority
import com.dorbetia.library.zplog.ZPLog

internal class ZPLogHandler : LogHandler {

    companion object {
        const val TAG_BUGLY = "BUGLY"
    }

    override fun log(
        priority: Priority,
        groupTag: String?,
        tag: String,
        message: () -> String,
        throwable: Throwable?
    ) {
        // ZPLog has no separate warn call here, so WARN is written with ZPLog.e, the same as
        // ERROR; a null groupTag is logged under "def".
        when (priority) {
            Priority.DEBUG -> {
                ZPLog.d(groupTag ?: "def", tag, message)
            }
            Priority.INFO -> {
                ZPLog.i(groupTag ?: "def", tag, message)
            }
            Priority.WARN -> {
                ZPLog.e(groupTag ?: "def", tag, message)
            }
            Priority.ERROR -> {
                ZPLog.e(groupTag ?: "def", tag, message)
            }
        }
    }

    override fun postException(t: Throwable) {
        // Both lookups are null-safe calls, so if the service or its crash report manager is
        // missing, the exception is not reported anywhere.
        ServiceProviders.getService(IAppService::class.java)?.getCrashReportManager()?.postCatchedException(
            t
        )
    }
}
