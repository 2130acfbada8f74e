package com.dorbetia.sawa.zpdownload

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.SharedFlow

/**
 * A download of one [ResourceRequest], made by [ResourceDownloader.newTask]. [start] queues it on
 * the downloader's dispatcher, which runs [download]; the states it goes through reach the
 * listeners, [stateFlow], [stateLiveData] and [currentState].
 */
interface DownloadTaskInterface {
    val request: ResourceRequest

    @Deprecated("使用stateFlow")
    val stateLiveData: LiveData<DownloadState>

    val stateFlow: SharedFlow<DownloadState>

    /** The last state, null before [start]. */
    val currentState: DownloadState?

    fun addStateListener(listener: DownloadResourceListener)

    fun removeStateListener(listener: DownloadResourceListener)

    /** Queues the task; false when it was started before or can't be queued. */
    fun start(): Boolean

    /** Cancels the queued or running task; [cleanRecord] also deletes its record and files. */
    fun cancel(cleanRecord: Boolean): Boolean

    /** A new task for the same request, or the one already queued / running for it. */
    fun buildUpon(): DownloadTaskInterface

    /** Does the download; called by the dispatcher on its IO dispatcher. */
    suspend fun download()

    interface Factory {
        fun createTask(downloader: ResourceDownloader, request: ResourceRequest): DownloadTaskInterface
    }
}
