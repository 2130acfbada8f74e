/*
 * Implements IDownloadService on top of OkDownload. Each ZpDownloadTask is converted to an
 * OkDownload DownloadTask, which is stored on the ZpDownloadTask under a tag so that cancel can
 * find it later. Events reach the caller through OkDownloadListener. The companion initializer
 * installs a shared OkDownload singleton with an OkHttp connection and a custom block strategy.
 * When a task asks for same-task handling and the dispatcher already holds an equal task, no new
 * download starts; the caller's listener is attached to that task instead, on the main thread.
 */
package com.dorbetia.download.service.okdownload

import android.os.Handler
import android.os.Looper
import com.dorbetia.android.download.DownloadChannelTag
import com.dorbetia.download.DownloadResult
import com.dorbetia.download.TaskStatus
import com.dorbetia.download.ZpDownload
import com.dorbetia.download.ZpDownloadTask
import com.dorbetia.download.listener.ZpDownloadListener
import com.dorbetia.download.service.IDownloadService
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection
import com.liulishuo.okdownload.core.download.DownloadStrategy
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal class OkDownloadService : IDownloadService {

    /**
     * Created on first use; it moves listener attachment onto the main thread, so the status check
     * and the listener swap run there.
     */
    private val uiHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    companion object {
        /**
         * Key under which the OkDownload task is stored on the ZpDownloadTask; cancel reads it
         * back.
         */
        private const val TASK_TAG = "OkDownload_Tag"

        /**
         * Runs once, when OkDownloadService is first loaded, so before any instance exists.
         */
        init {
            // A ZpDownload.callFactory, when set, takes precedence; otherwise an OkHttp client
            // with 60-second connect, read and write timeouts is used. OkDownload 1.0.7 connects
            // through an OkHttpClient only, so a factory of another kind falls back to that client.
            val callFactory = ZpDownload.callFactory as? OkHttpClient ?: OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
            // The connection factory gets a builder copied from the chosen client, so its timeouts
            // and other settings carry over.
            val builder = OkDownload.Builder(com.liulishuo.okdownload.OkDownloadProvider.context)
                .connectionFactory(DownloadOkHttp3Connection.Factory().setBuilder(callFactory.newBuilder()))
                .downloadStrategy(ZpDownloadStrategy())
            // Any failure to install the singleton is printed and swallowed, so class loading
            // still succeeds, but this client and strategy are then not installed.
            try {
                OkDownload.setSingletonInstance(builder.build())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same flow as enqueue, but it starts the download through OkDownload's blocking execute
     * instead of queueing it.
     */
    override fun execute(task: ZpDownloadTask, listener: ZpDownloadListener) {
        val okTask = task.toDownloadTask()
        if (task.handleSameTaskBusy) {
            if (handleSameTaskBusy(okTask, task, listener)) {
                return
            }
        }
        // Stored before starting, so cancel can reach the task while it runs.
        task.addTag(TASK_TAG, okTask)
        okTask.execute(OkDownloadListener(task, listener))
    }

    override fun enqueue(task: ZpDownloadTask, listener: ZpDownloadListener) {
        // A fresh DownloadTask is built on each call, and findSameTask compares it with the
        // dispatcher's tasks.
        val okTask = task.toDownloadTask()
        if (task.handleSameTaskBusy) {
            if (handleSameTaskBusy(okTask, task, listener)) {
                return
            }
        }
        task.addTag(TASK_TAG, okTask)
        okTask.enqueue(OkDownloadListener(task, listener))
    }

    /**
     * Returns true when the request was merged into an existing task and the caller must not start
     * it; false means the caller goes ahead.
     */
    private fun handleSameTaskBusy(
        okTask: DownloadTask,
        task: ZpDownloadTask,
        listener: ZpDownloadListener
    ): Boolean {
        findSameTask(okTask)?.let {
            // 相同任务运行中，不执行新任务，把回调添加到旧任务中
            task.addTag(TASK_TAG, it)
            // Attachment is posted, so this returns before the listener is wired in.
            addListener(task, listener, it)
            return true
        }
        return false
    }

    private fun findSameTask(task: DownloadTask): DownloadTask? {
        return OkDownload.with().downloadDispatcher().findSameTask(task)
    }

    /**
     * On the main thread, a RUNNING task first replays onTaskStart to the new listener, since the
     * real start already happened. A task that has COMPLETED meanwhile is reported finished at
     * once, and no listener is attached. Other states only attach.
     */
    private fun addListener(task: ZpDownloadTask, listener: ZpDownloadListener, okTask: DownloadTask) {
        uiHandler.post {
            when(StatusUtil.getStatus(okTask)) {
                StatusUtil.Status.RUNNING -> listener.onTaskStart(task)
                StatusUtil.Status.COMPLETED -> {
                    val result = DownloadResult.COMPLETED
                    // The file goes to task.onEnd, then the listener hears COMPLETED with no
                    // exception, and task.clear runs last.
                    task.onEnd(result, okTask.file)
                    listener.onTaskEnd(task, result, null)
                    task.clear()
                    return@post // end
                }
                else -> {/*skip*/}
            }

            val oldListener = okTask.listener
            // An existing combiner just gains one more entry.
            if (oldListener is CombineOkDownloadListener) {
                oldListener.addListen(OkDownloadListener(task, listener))
            } else {
                val newListener = CombineOkDownloadListener().apply {
                    // Only a plain OkDownloadListener is carried over; a listener of another type
                    // is not added to the combiner.
                    if (oldListener is OkDownloadListener) addListen(oldListener)
                    addListen(OkDownloadListener(task, listener))
                }
                // Installs the combiner as the task's listener for later events.
                okTask.replaceListener(newListener)
            }
        }
    }

    /**
     * Only tasks started or merged through this service carry the tag; without it, nothing
     * happens. The tag is removed before cancelling.
     */
    override fun cancel(task: ZpDownloadTask) {
        (task.getTag(TASK_TAG) as? DownloadTask)?.apply {
            task.removeTag(TASK_TAG)
            cancel()
        }
    }

    /**
     * Cancels every task in OkDownload's dispatcher, not only those started here, and leaves tags
     * on ZpDownloadTasks in place.
     */
    override fun cancelAll() {
        OkDownload.with().downloadDispatcher().cancelAll()
    }

    override fun getTaskStatus(task: ZpDownloadTask): TaskStatus {
        // The status comes from a freshly built DownloadTask with the same url, file and options,
        // not from the tagged one.
        return when(StatusUtil.getStatus(task.toDownloadTask())) {
            StatusUtil.Status.RUNNING -> TaskStatus.RUNNING
            StatusUtil.Status.COMPLETED -> TaskStatus.COMPLETED
            StatusUtil.Status.PENDING -> TaskStatus.PENDING
            StatusUtil.Status.IDLE -> TaskStatus.IDLE
            StatusUtil.Status.UNKNOWN -> TaskStatus.UNKNOWN
            // A null status also maps to UNKNOWN.
            null -> TaskStatus.UNKNOWN
        }
    }

    /**
     * @see ZpDownloadTask
     * @see DownloadTask
     */
    private fun ZpDownloadTask.toDownloadTask(): DownloadTask {
        // skipCache is inverted into passIfAlreadyCompleted. With skipCache false, an already
        // complete file is reported done without downloading again; with it true, the file is
        // downloaded anew.
        return DownloadTask.Builder(this.url, this._file)
            .setFilename(filename)
            .setPriority(priority)
            .setWifiRequired(isWifiRequired)
            .setPassIfAlreadyCompleted(!skipCache)
            .setMinIntervalMillisCallbackProcess(minIntervalMillisCallbackProcess)
            .setAutoCallbackToUIThread(autoCallbackToUIThread)
            // A webview sptu download goes in one piece, over a single connection.
            .apply { if (webviewSptu) setConnectionCount(1) }
            .build()
    }

    /**
     * Strategy that OkDownload consults for how many blocks to split a download into.
     */
    private class ZpDownloadStrategy : DownloadStrategy() {
        override fun determineBlockCount(task: DownloadTask, totalLength: Long): Int {
            // OkDownload's default count is always computed first and is kept whenever no override
            // applies.
            val defaultBlockCount = super.determineBlockCount(task, totalLength)
            // With no channel listener set, the default stands.
            val downloadChannelListener = ZpDownload.downloadChannelListener ?: return defaultBlockCount
            val channelTag = downloadChannelListener.getChannelTag(task.url)
            // Only a Slice tag with a positive count overrides. For example, a Slice count of 4
            // gives 4 blocks, while a count of 0 or any other tag type keeps the default.
            return if (channelTag is DownloadChannelTag.Slice && channelTag.count > 0) {
                channelTag.count
            } else {
                defaultBlockCount
            }
        }
    }

}
