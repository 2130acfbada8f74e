/*
 * Runs ZpDownloadTasks through a ResourceDownloader built on OkHttp, a coroutine dispatcher and a
 * key-value record store. Each task passes through downloadImpl, which chooses a priority, a
 * channel tag and a slice policy. It then builds a request, wraps the listener and starts the
 * download task. Cancel and status lookups find the download again by a resource id derived from
 * the URL alone. cancelAll replaces both the scope and the downloader, so later calls act on fresh
 * instances.
 */
package com.dorbetia.download.service.zpdownload

import com.dorbetia.android.GlobalContext
import com.dorbetia.android.download.DownloadChannelListener
import com.dorbetia.android.download.DownloadChannelTag
import com.dorbetia.download.DownloadResult
import com.dorbetia.download.TaskStatus
import com.dorbetia.download.ZpDownloadTask
import com.dorbetia.download.listener.ZpDownloadListener
import com.dorbetia.download.service.IDownloadService
import com.dorbetia.sawa.zpdownload.CallbackStrategy
import com.dorbetia.sawa.zpdownload.DownloadState
import com.dorbetia.sawa.zpdownload.DownloadUtils
import com.dorbetia.sawa.zpdownload.ResourceDownloader
import com.dorbetia.sawa.zpdownload.ResourceRequest
import com.dorbetia.sawa.zpdownload.SlicePolicy
import com.dorbetia.sawa.zpdownload.TaskPriority
import com.dorbetia.sawa.zpdownload.impl.DownloadTask
import com.dorbetia.sawa.zpdownload.impl.OkHttpDownloadRequest
import com.dorbetia.sawa.zpdownload.impl.ResourceRecorder
import com.dorbetia.sawa.zpdownload.impl.TaskDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import okhttp3.Call

class ZpDownloadService(
    private val callFactory: Call.Factory,
    private val maxRunningCount: Int = 5,
    private val downloadChannelListener: DownloadChannelListener? = null
): IDownloadService {

    /**
     * The dispatcher runs on the current scope with IO threads and at most maxRunningCount
     * concurrent tasks. The downloader must be rebuilt whenever scope is replaced.
     */
    private fun getResourceDownloader(): ResourceDownloader {
        return ResourceDownloader.Builder(GlobalContext.get()!!, "zp_downloader")
            .setDispatcher(TaskDispatcher(scope, Dispatchers.IO, maxRunningCount))
            .setRequestService(OkHttpDownloadRequest(callFactory))
            .setRecorder(ResourceRecorder.CustomKvCacheFactory(ZpDownloadKvCache.Factory))
            .setTaskFactory(DownloadTask.TaskFactory)
            .build()
    }

    /**
     * scope is declared before downloader so it is already set when the downloader's initializer
     * calls getResourceDownloader.
     */
    private var scope: CoroutineScope = MainScope()
    private var downloader = getResourceDownloader()

    /**
     * execute and enqueue differ only in the sync flag carried into TaskPriority.
     */
    override fun execute(task: ZpDownloadTask, listener: ZpDownloadListener) {
        downloadImpl(task, listener, true)
    }

    override fun enqueue(task: ZpDownloadTask, listener: ZpDownloadListener) {
        downloadImpl(task, listener, false)
    }

    private fun downloadImpl(task: ZpDownloadTask, listener: ZpDownloadListener, sync: Boolean) {
        // For example, priority 3 gives High, 0 gives Medium and -1 gives Low.
        val priority = when {
            task.priority == 0 -> TaskPriority.Medium(sync)
            task.priority > 0 -> TaskPriority.High(sync)
            else -> TaskPriority.Low(sync)
        }
        // The webviewSptu flag takes precedence over the channel listener, and the tag stays
        // Default when neither applies.
        var downloadChannelTag: DownloadChannelTag = DownloadChannelTag.Default
        if (task.webviewSptu) {
            downloadChannelTag = DownloadChannelTag.WebviewSptu
        } else if (downloadChannelListener != null) {
            downloadChannelTag =  downloadChannelListener.getChannelTag(task.url)
        }
        // Only Default lets the downloader choose slicing. A Slice tag with count 4 gives
        // FixedNum(4), and any other tag downloads in a single slice.
        val slicePolicy = when {
            downloadChannelTag == DownloadChannelTag.Default -> SlicePolicy.Auto
            downloadChannelTag is DownloadChannelTag.Slice -> SlicePolicy.FixedNum(downloadChannelTag.count)
            else -> SlicePolicy.FixedNum(1)
        }
        try {
            val builder = ResourceRequest.newBuild(GlobalContext.get()!!, task.url).run {
                // The download directory is overridden only when _file already exists as a
                // directory.
                if (task._file.exists() && task._file.isDirectory) {
                    downloadDir(task._file.absolutePath)
                }
                taskPriority(priority)
                slicePolicy(slicePolicy)
                deleteRecordAfterSuccess(true)// 成功后删除record
                // Progress callbacks are throttled to at most one per
                // minIntervalMillisCallbackProcess milliseconds.
                callbackStrategy(CallbackStrategy.FixedTimeInterval(task.minIntervalMillisCallbackProcess.toLong()))
                requireCallbackOnMainThread(false)// 非UI线程
                channel(FileDownloadChannel(downloadChannelTag))// 自定义的分通道

                // run returns its last expression, so returning this makes builder the configured
                // request builder.
                this
            }
            val request = builder.build()
            downloader.newTask(request).run {
                // Callbacks arrive off the UI thread, so the main-thread wrapper is added only
                // when the task asks for it.
                val ls = if (task.autoCallbackToUIThread) {
                    ZpDownloadListenerOnMainThread(listener)
                } else {
                    listener
                }
                addStateListener(ZpDownloadListenerWrap(task, ls))
                start()
            }
        } catch (e: Exception) {
            listener.onTaskEnd(task, DownloadResult.ERROR, e)
        }
    }

    /**
     * Because the id comes from the URL alone, tasks with the same URL share it and are cleaned
     * together.
     */
    override fun cancel(task: ZpDownloadTask) {
        val resourceId = getResourceId(task)
        downloader.apply {
            cleanResourceAll(resourceId)
        }
    }

    /**
     * Cancelling the scope stops work dispatched on it. Later calls use the new scope and
     * downloader.
     */
    override fun cancelAll() {
        scope.cancel()
        scope = MainScope()
        downloader = getResourceDownloader()
    }

    /**
     * Canceled maps to IDLE, and Failed maps to COMPLETED like Successful. A task that is not
     * found, or that has no current state, falls through to UNKNOWN.
     */
    override fun getTaskStatus(task: ZpDownloadTask): TaskStatus {
        val resourceId = getResourceId(task)
        downloader.apply {
            queryTask(resourceId)?.run {
                currentState?.let {
                    return when(it) {
                        is DownloadState.Pending -> TaskStatus.PENDING
                        is DownloadState.Starting -> TaskStatus.RUNNING
                        is DownloadState.Downloading -> TaskStatus.RUNNING
                        is DownloadState.Canceled -> TaskStatus.IDLE
                        is DownloadState.Failed -> TaskStatus.COMPLETED
                        is DownloadState.Successful -> TaskStatus.COMPLETED
                    }
                }
            }
        }
        return TaskStatus.UNKNOWN
    }

    private fun getResourceId(task: ZpDownloadTask): String {
        // 根据url生成对应的resourceId
        return DownloadUtils.genResourceId(task.url, null)
    }
}
