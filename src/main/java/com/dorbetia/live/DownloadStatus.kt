/*
 * Download states: three singleton states, plus Error, which carries the exception.
 */
package com.dorbetia.live

sealed class DownloadStatus {
    object Idle : DownloadStatus()
    object Downloading : DownloadStatus()
    object Completed : DownloadStatus()

    data class Error(val error: Exception) : DownloadStatus()

}
