/*
 * Describes one deprecated download job. The nested Builder fixes its settings, and the task also
 * holds mutable result state (file, md5, end flag) and a concurrent tag map. execute or enqueue
 * may run only once per instance; each calls the global task listener and then hands the task to
 * the ZpDownload singleton's service. onConnectEnd, onEnd and onCompleted only record outcomes on
 * the task and notify no one.
 */
package com.dorbetia.download

import com.dorbetia.download.listener.ZpDownloadListener
import com.dorbetia.download.listener.ZpDownloadListenerImpl
import com.dorbetia.download.utils.Utils
import java.io.File
import java.util.concurrent.ConcurrentHashMap

@Deprecated("use ResourceDownloader", replaceWith = ReplaceWith("ResourceDownloader"))
class ZpDownloadTask private constructor(
    val url: String,
    internal val _file: File,
    internal val filename: String?,
    val priority: Int,
    val skipCache: Boolean,
    val minIntervalMillisCallbackProcess: Int,
    val isWifiRequired: Boolean,
    val handleSameTaskBusy: Boolean,
    val autoCallbackToUIThread: Boolean,
    val webviewSptu: Boolean
) {
    companion object {
        /**
         * Compared against response header names without regard to case.
         */
        private const val KEY_MD5 = "content-md5"

        fun enqueue(
            tasks: List<ZpDownloadTask>,
            listener: ZpDownloadListener,
        ) {
            // Every task gets the same listener; if one task has already run, it throws, and the
            // remaining tasks are skipped.
            tasks.forEach { task ->
                task.enqueue(listener)
            }
        }

        fun cancel(tasks: List<ZpDownloadTask>) {
            // Cancellation goes through the service for each task; there is no check that a task
            // has started.
            tasks.forEach {
                it.cancel()
            }
        }
    }

    /**
     *  文件
     */
    var file: File? = null
        private set

    /**
     * 是否已处理完毕回调结束事件
     */
    var isCallEnd = false
        private set

    /**
     * 是否已执行
     */
    private var isExecute = false

    /**
     * 下载完成后的文件md5
     */
    var contentMd5: String = ""
        private set

    /**
     * Concurrent map, so tags can be read and written without outside locking; keys and values are
     * non-null by type.
     */
    private val tagMap = ConcurrentHashMap<String, Any>()

    fun execute(listener: ZpDownloadListener) {
        // The flag is never cleared, so an instance cannot be restarted even after cancel or
        // completion; build a new task instead.
        if (isExecute) throw IllegalStateException("task has executed.")
        isExecute = true
        isCallEnd = false
        // Called on the caller's thread before the service sees the task.
        ZpDownload.globalTaskListener?.onStart(this)
        ZpDownload.with().service().execute(this, listener)
    }

    fun enqueue(listener: ZpDownloadListener) {
        if (isExecute) throw IllegalStateException("task has executed.")
        isExecute = true
        isCallEnd = false
        ZpDownload.globalTaskListener?.onStart(this)
        ZpDownload.with().service().enqueue(this, listener)
    }

    fun cancel() {
        ZpDownload.with().service().cancel(this)
    }

    /**
     * 预下载
     */
    fun preload() {
        // Goes through enqueue, so it is bound by the same run-once rule and throws if the task
        // has already started.
        enqueue(ZpDownloadListenerImpl())
    }

    fun onConnectEnd(responseHeaderFields: Map<String, List<String>>) {
        // Every header is checked. If several names match without regard to case, the last one
        // with a value wins, and only its first value is decoded.
        responseHeaderFields.forEach { (key, value) ->
            if (KEY_MD5.equals(key, ignoreCase = true) && value.isNotEmpty()) {
                contentMd5 = Utils.decodeBase64(value[0])
            }
        }
    }

    fun onEnd(result: DownloadResult, downloadFile: File?) {
        isCallEnd = true
        file = downloadFile
    }

    /**
     * 完成回调
     * @param downloadFile 本地文件保存路径
     * @param md5 下载完成后md5
     */
    fun onCompleted(downloadFile: File?, md5: String) {
        // Replaces any md5 that onConnectEnd took from the headers with the value passed here.
        isCallEnd = true
        file = downloadFile
        contentMd5 = md5
    }

    fun addTag(key: String, tag: Any) {
        tagMap[key] = tag
    }

    fun getTag(key: String): Any? {
        return tagMap[key]
    }

    fun removeTag(key: String) {
        tagMap.remove(key)
    }

    fun clear() {
        // Removes only the tags; file, md5 and the flags stay as they are.
        tagMap.clear()
    }

    class Builder {
        private var isWifiRequired = false

        private var priority = 0

        private var webviewSptu = false

        /**
         * Default is true, so a task skips the cache unless told otherwise.
         */
        private var skipCache = true

        private var minIntervalMillisCallbackProcess = 1000

        /**
         * Same-task handling is on unless closeHandlerSameTaskBusy turns it off; nothing turns it
         * back on.
         */
        private var handleSameTaskBusy = true

        private var autoCallbackToUIThread = true

        private val url: String

        private val file: File

        private var filename: String? = null

        /**
         * @param url
         * @param file 要下载的文件，如果是文件夹则使用其他构造函数指定文件名称
         */
        constructor(url: String, file: File) {
            // The directory check runs only when init set isDebug; otherwise a directory is
            // accepted without error.
            if (ZpDownload.isDebug && file.isDirectory) {
                throw IllegalStateException("the file must not be directory.")
            }
            this.url = url
            this.file = file
        }

        /**
         * 指定文件夹和文件名称
         * @param url
         * @param dir 文件夹
         * @param filename 自定义文件名称
         */
        constructor(url: String, dir: File, filename: String?) {
            if (ZpDownload.isDebug && !dir.isDirectory) {
                throw IllegalStateException("the dir must be directory.");
            }
            this.url = url
            // The directory shares the file slot and filename is kept separately; a null filename
            // leaves the name unset.
            this.file = dir
            this.filename = filename
        }

        /**
         * 下载的任务的优先级
         * @param priority 取值范围[0,Integer.MAX_VALUE]
         */
        fun setPriority(priority: Int): Builder {
            // Negative values are clamped, for example -5 becomes 0, while 7 stays 7.
            this.priority = priority.coerceAtLeast(0)
            return this
        }

        /**
         * 跳过缓存
         * @param skipCache
         */
        @Deprecated("zpdownload not supported")
        fun setSkipCache(skipCache: Boolean): Builder {
            this.skipCache = skipCache
            return this
        }

        /**
         * 下载过程回调间隔
         * @param minIntervalMillisCallbackProcess 默认1000ms
         * @return
         */
        fun setMinIntervalMillisCallbackProcess(minIntervalMillisCallbackProcess: Int): Builder {
            // Not validated, so zero or negative intervals pass through unchanged.
            this.minIntervalMillisCallbackProcess = minIntervalMillisCallbackProcess
            return this
        }

        /**
         * 是否必须在wifi下进行
         * @param isWifiRequired
         */
        @Deprecated("zpdownload not supported")
        fun setWifiRequired(isWifiRequired: Boolean): Builder {
            this.isWifiRequired = isWifiRequired
            return this
        }

        /**
         * 关闭重复任务的处理
         */
        fun closeHandlerSameTaskBusy(): Builder {
            handleSameTaskBusy = false
            return this
        }

        /**
         * 是否将回调自动转换到UI线程，如需后台线程可以自行设置
         * @param autoCallbackToUIThread 默认true
         * @return
         */
        fun setAutoCallbackToUIThread(autoCallbackToUIThread: Boolean): Builder {
            this.autoCallbackToUIThread = autoCallbackToUIThread
            return this
        }

        fun setWebviewSptu(webviewSptu: Boolean): Builder {
            this.webviewSptu = webviewSptu
            return this
        }

        fun build(): ZpDownloadTask {
            // Each call returns a new task with the current settings, so one builder can produce
            // several tasks.
            return ZpDownloadTask(
                url,
                file,
                filename,
                priority,
                skipCache,
                minIntervalMillisCallbackProcess,
                isWifiRequired,
                handleSameTaskBusy,
                autoCallbackToUIThread,
                webviewSptu
            )
        }
    }
}
