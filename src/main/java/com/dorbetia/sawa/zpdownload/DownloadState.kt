package com.dorbetia.sawa.zpdownload

import java.io.File

/**
 * States a download task goes through: Pending (queued) -> Starting -> Downloading (repeated with
 * the bytes done so far) -> one of Canceled, Failed, Successful. [stateValue] is what a
 * [ResourceRecord] stores.
 */
sealed class DownloadState(val downloadTask: DownloadTaskInterface, val stateValue: Int) {
    class Pending(downloadTask: DownloadTaskInterface) : DownloadState(downloadTask, 0)

    class Starting(downloadTask: DownloadTaskInterface) : DownloadState(downloadTask, 1)

    class Downloading(downloadTask: DownloadTaskInterface, val progress: Long, val total: Long) :
        DownloadState(downloadTask, 2) {
        override fun toString(): String = "Downloading($progress/$total)"
    }

    class Canceled(downloadTask: DownloadTaskInterface) : DownloadState(downloadTask, 3)

    /**
     * [errorCode]: 1 no content length, 2 verification failed, 3 content length changed,
     * 4 rename failed, 5 MD5 missing or not matching, 6 invalid request, -1 any other error.
     */
    class Failed(downloadTask: DownloadTaskInterface, val errorCode: Int, val e: Throwable? = null) :
        DownloadState(downloadTask, 4) {
        override fun toString(): String = "Failed(errorCode=$errorCode, e=$e)"
    }

    class Successful(downloadTask: DownloadTaskInterface, val file: File, val md5: String) :
        DownloadState(downloadTask, 5) {
        override fun toString(): String = "Successful(file=$file, md5=$md5)"
    }

    override fun toString(): String = javaClass.simpleName
}
