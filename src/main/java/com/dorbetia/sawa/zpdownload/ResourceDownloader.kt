/*
 * Builds a downloader from pluggable collaborators and answers lookups and task creation by
 * resource id. Builder collects a dispatcher, a recorder, a request service, a task factory and an
 * optional logger. build rejects a missing required part, queues recorder initialization on the
 * dispatcher's IO path, and then constructs the downloader. Task lookups go through the dispatcher
 * and record lookups go through the recorder; newTask returns a matching existing task before
 * asking the factory for a new one.
 */
package com.dorbetia.sawa.zpdownload

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File

class ResourceDownloader(builder: Builder) {
    companion object {
        /**
         * 通过下载地址来生成资源id
         */
        fun makeResourceIdByUrl(url: String, salt: String? = null): String {
            return DownloadUtils.genResourceId(url, salt)
        }

        /**
         * 生成(自定义)资源id
         * @param customResourceId 可以用于生成资源路径的字符串
         */
        fun makeResourceIdByCustom(customResourceId: String): String {
            return DownloadUtils.genResourceId(customResourceId)
        }
    }

    class Builder(val context: Context, val name: String) {
        /**
         * Each required collaborator is lateinit, so build checks isInitialized and throws
         * IllegalStateException with a named message rather than failing later on first access.
         */
        internal lateinit var downloadRequest: DownloadRequestInterface
        internal lateinit var dispatcher: TaskDispatcherInterface
        internal lateinit var recorder: ResourceRecorderInterface
        internal lateinit var taskFactory: DownloadTaskInterface.Factory
        internal var tag: String? = null
        internal var log: ILog? = null
        fun setDispatcher(dispatcher: TaskDispatcherInterface): Builder {
            this.dispatcher = dispatcher
            return this
        }

        fun setRecorder(recorder: ResourceRecorderInterface.Factory): Builder {
            // The recorder is created at once from the builder's context and name, so call
            // setRecorder only after the builder exists, and each call replaces the previous
            // recorder.
            this.recorder = recorder.createRecorder(this.context, this.name)
            return this
        }

        fun setRequestService(service: DownloadRequestInterface): Builder {
            this.downloadRequest = service
            return this
        }

        fun setTaskFactory(factory: DownloadTaskInterface.Factory): Builder {
            this.taskFactory = factory
            return this
        }

        fun enableLog(tag: String, log: ILog): Builder {
            this.tag = tag
            this.log = log
            return this
        }

        fun build(): ResourceDownloader {
            if (!this::dispatcher.isInitialized) {
                throw IllegalStateException("必须设置dispatcher")
            }
            if (!this::recorder.isInitialized) {
                throw IllegalStateException("必须设置recorder")
            }
            if (!this::downloadRequest.isInitialized) {
                throw IllegalStateException("必须设置downloadRequest")
            }
            if (!this::taskFactory.isInitialized) {
                throw IllegalStateException("必须设置taskFactory")
            }
            // recorder.init is handed to the dispatcher and build returns without waiting for it
            // to finish.
            dispatcher.executeOnIO {
                recorder.init()
            }
            return ResourceDownloader(this)
        }
    }


    val dispatcher: TaskDispatcherInterface = builder.dispatcher
    val recorder: ResourceRecorderInterface = builder.recorder
    val service: DownloadRequestInterface = builder.downloadRequest
    private val taskFactory: DownloadTaskInterface.Factory = builder.taskFactory
    /**
     * The tag falls back to "ResourceDownloader" when enableLog was never called.
     */
    private val tag: String = builder.tag ?: "ResourceDownloader"
    private val log: ILog? = builder.log


    /**
     * The Handler bound to the main looper is created on first access only.
     */
    val mainThread: Handler by lazy { Handler(Looper.getMainLooper()) }


    /**
     * 从待下载和正在下载中的任务队列中,通过资源id查询下载任务
     */
    fun queryTask(resourceId: String): DownloadTaskInterface? {
        return dispatcher.queryTask(resourceId)
    }

    fun queryFile(resourceId: String): File? {
        // The result is null when there is no record, when the record has no targetPath, or when
        // the file at that path is gone from disk.
        return queryRecorder(resourceId)?.targetPath?.let {
            val f = File(it)
            if (f.exists()) {
                f
            } else {
                null
            }
        }
    }

    fun queryRecorder(resourceId: String): ResourceRecord? {
        return recorder.queryRecord(resourceId)
    }


    /**
     * 有任务时取消任务,否则删除资源记录
     */
    fun cleanResourceAll(resourceId: String) {
        // run executes only when the left side is null, for example when no task exists for the
        // id; the record is then removed with the flag true.
        queryTask(resourceId)?.cancel(true) ?: run {
            recorder.removeRecord(resourceId, true)
        }
    }

    fun debug(exception: Throwable? = null, msg: () -> String) {
        // msg is invoked only when a logger is set, so without one the message string is never
        // built.
        log?.debug(tag, msg(), exception)
    }

    fun newTask(request: ResourceRequest): DownloadTaskInterface {
        val task = queryTask(request.resourceId)
        debug { "new task: $request" }
        // An existing queued or running task with the same resourceId is returned as is, so a
        // differing request is ignored; otherwise the factory gets this downloader together with
        // the request.
        if (task != null) {
            debug { "new task: query exist task -> ${task.request}" }
            return task
        }
        return taskFactory.createTask(this, request)
    }
}
