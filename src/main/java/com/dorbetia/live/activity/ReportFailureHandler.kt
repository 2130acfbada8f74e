/*
 * Handles a failed report submission. A server error shows a toast and reports its code, and any
 * other error reports its message. In both cases the commit button is enabled again.
 */
package com.dorbetia.live.activity

import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.toast

internal class ReportFailureHandler(
    private val activity: ReportActivity
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val errorCode = if (error is ServerException) {
            "error: ${error.code}, message: ${error.msg}".toast()
            error.code.toString()
        } else error.message
        activity.binding.reportCommit.isEnabled = true
        activity.reportResultReport(false, errorCode)
    }
}
