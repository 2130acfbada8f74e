/*
 * Upload-start action that marks an upload as in progress and synchronously flushes the log
 * instances. It then opens temp instances for the levels writeLevel admits, so entries written
 * during the upload go to separate files.
 */
package com.dorbetia.library.zplog

import com.dorbetia.library.zplog.core.LogInstanceMgr

/**
 * ZPLog 开始上传日志时
 *
 */
private class ZPLogUploadStartAction : () -> Boolean? {
    override fun invoke(): Boolean? {
        // Returns false when an upload is already running, so a second start is refused; a fresh
        // start returns null.
        if (ZPLog.inUploading) return false
        ZPLog.inUploading = true

        // 强制同步刷新一次本地日志到文件
        LogInstanceMgr.flush(true)

        // Same cumulative level checks as the token setup, applied to the temp tokens.
        val logLevel = ZPLog.writeLevel
        if (logLevel <= ZPLog.Level.debug) {
            LogInstanceMgr.openLogInstance(
                level = ZPLog.parseLevel(logLevel),
                cacheDir = ZPLog.cacheDir ?: "",
                logDir = ZPLog.logdir,
                namePrefix = ZPLog.tempDebugToken
            )
        }

        if (logLevel <= ZPLog.Level.info) {
            LogInstanceMgr.openLogInstance(
                level = ZPLog.parseLevel(logLevel),
                cacheDir = ZPLog.cacheDir ?: "",
                logDir = ZPLog.logdir,
                namePrefix = ZPLog.tempInfoToken
            )
        }

        if (logLevel <= ZPLog.Level.error) {
            LogInstanceMgr.openLogInstance(
                level = ZPLog.parseLevel(logLevel),
                cacheDir = ZPLog.cacheDir ?: "",
                logDir = ZPLog.logdir,
                namePrefix = ZPLog.tempErrorToken
            )
        }

        return null
    }
}
