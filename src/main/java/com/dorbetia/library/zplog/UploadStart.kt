/*
 * Starts an upload window: it returns false while one is already open, and otherwise sets
 * inUploading, flushes all instances and opens temp-token instances for the levels writeLevel
 * reaches, returning null; true is never returned.
 */
package com.dorbetia.library.zplog

import com.dorbetia.library.zplog.core.LogInstanceMgr

/**
 * 内部函数
 */
internal object UploadStart: () -> Boolean? {

    override fun invoke(): Boolean? {
        ZPLog.let {
            if (it.inUploading) {
                return false
            }
            it.inUploading = true

            // Flushing runs before the temp instances open, so buffered output is written out
            // first.
            LogInstanceMgr.flush(true)

            when {
                it.writeLevel <= ZPLog.Level.debug -> {
                    LogInstanceMgr.openLogInstance(it.parseLevel(it.writeLevel), it.cacheDir ?: "", it.logdir, it.tempDebugToken)
                }
            }
            when {
                it.writeLevel <= ZPLog.Level.info -> {
                    LogInstanceMgr.openLogInstance(it.parseLevel(it.writeLevel), it.cacheDir ?: "", it.logdir, it.tempInfoToken)
                }
            }
            when {
                it.writeLevel <= ZPLog.Level.error -> {
                    LogInstanceMgr.openLogInstance(it.parseLevel(it.writeLevel), it.cacheDir ?: "", it.logdir, it.tempErrorToken)
                }
            }
        }
        return null
    }
}
