/*
 * Contract for running, cancelling and querying ZpDownloadTask downloads, with each run reporting
 * to a ZpDownloadListener.
 */
package com.dorbetia.download.service

import com.dorbetia.download.TaskStatus
import com.dorbetia.download.ZpDownloadTask
import com.dorbetia.download.listener.ZpDownloadListener

interface IDownloadService {
    /**
     * 如果ZpDownloadTask.handleSameTaskBusy = true
     - 当前没有相同下载任务运行 => 执行新任务
     - 当前有相同下载任务运行 => 不执行新任务，把ZpDownloadListener添加到旧任务中
     */
    fun enqueue(task: ZpDownloadTask, listener: ZpDownloadListener)
    fun execute(task: ZpDownloadTask, listener: ZpDownloadListener)
    /**
     * Stops a single task. cancelAll stops every task the backing engine knows.
     */
    fun cancel(task: ZpDownloadTask)
    fun cancelAll()
    fun getTaskStatus(task: ZpDownloadTask): TaskStatus
}
