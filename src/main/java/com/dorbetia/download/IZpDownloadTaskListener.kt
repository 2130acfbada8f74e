/*
 * Hook that a task calls as it is handed to the download service.
 */
package com.dorbetia.download

interface IZpDownloadTaskListener {
    fun onStart(task: ZpDownloadTask)
}
