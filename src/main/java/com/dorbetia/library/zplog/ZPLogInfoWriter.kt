/*
 * Deferred task that writes one info entry; while an upload is in progress the entry goes to the
 * temp info instance instead of the normal one.
 */
package com.dorbetia.library.zplog

import android.util.Log
import com.dorbetia.library.zplog.core.LogInstanceMgr

/**
 * 写info日志的任务
 *
 */
private class ZPLogInfoWriter(
    private val logTag: String,
    private val tag: String,
    private val msg: () -> String,
    private val throwable: Throwable?,
) : () -> Unit {
    override fun invoke() {
        // If no instance exists for the chosen token, the entry goes to logcat only when
        // print2logcatWithoutInit is set; otherwise it is dropped.
        LogInstanceMgr.getLogInstance(
            if (ZPLog.inUploading) ZPLog.tempInfoToken else ZPLog.infoToken
        )?.i(ZPLog.timeStamp, "$logTag#$tag", with(ZPLog) { msg.invoke(throwable) })
            ?: if (ZPLog.print2logcatWithoutInit) {
                Log.i("$logTag#$tag", with(ZPLog) { msg.invoke(throwable) })
            } else {
                Unit
            }
    }

}
