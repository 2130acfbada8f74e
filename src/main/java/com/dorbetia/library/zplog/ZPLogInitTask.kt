/*
 * Init action that queues LogUploadAgent.cleanFiles on the config's task thread with zero delay.
 */
package com.dorbetia.library.zplog

import com.dorbetia.library.zplog.upload.LogUploadAgent

/**
 * 初始化任务
 *
 */
class ZPLogInitTask(
    private val config: ZPLog.Config
) : () -> Unit {
    override fun invoke() {
        config.postTaskToThread(0) { LogUploadAgent.cleanFiles() }
    }
}
