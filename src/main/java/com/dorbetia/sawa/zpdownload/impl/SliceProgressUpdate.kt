/*
 * Turns a Downloading state into a new one whose progress adds the slice's totalRead and whose
 * length is the slice's content length; any other state yields null. For example, progress 500
 * plus totalRead 200 gives 700.
 */
package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.DownloadState
import com.dorbetia.sawa.zpdownload.DownloadState.Downloading
import com.dorbetia.sawa.zpdownload.impl.DownloadTask.SliceTask

internal class SliceProgressUpdate(
    private val sliceTask: SliceTask,
    private val downloadTask: DownloadTask
) : (DownloadState) -> DownloadState? {
    override fun invoke(state: DownloadState): DownloadState? = (state as? Downloading)?.let {
        Downloading(
            downloadTask,
            it.progress + sliceTask.totalRead,
            sliceTask.contentLength
        )
    }
}
