/*
 * Contract for running work on IO, queueing and cancelling download tasks, and finding a task by
 * resource id.
 */
package com.dorbetia.sawa.zpdownload

import java.util.concurrent.CancellationException

interface TaskDispatcherInterface {
    fun executeOnIO(runnable: Runnable)
    fun enqueueTask(task: DownloadTaskInterface): Boolean
    fun cancelTask(task: DownloadTaskInterface, e: CancellationException): Boolean
    fun queryTask(resourceId: String): DownloadTaskInterface?
}
