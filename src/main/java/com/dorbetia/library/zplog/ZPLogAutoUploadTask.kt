/*
 * Periodic upload job that uploads at the configured level when auto-upload is enabled.
 */
package com.dorbetia.library.zplog

/**
 * 自动上传任务
 */
class ZPLogAutoUploadTask : Runnable {
    override fun run() {
        if (ZPLog.config().enableAutoUpload()) {
            ZPLog.printForTester("触发定时上传")
            ZPLog.upload(level = ZPLog.config().autoUploadLevel())
        }
        // Reschedules even when disabled, so enabling auto-upload later takes effect without a
        // restart.
        ZPLog.config().postTaskToThread(ZPLog.config().autoUploadInterval(), this)
    }
}
