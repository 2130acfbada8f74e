/*
 * An immutable record pairing a music URL and id with a progress value and a DownloadStatus.
 */
package com.dorbetia.live

data class MusicDownloadStatus(
    val musicUrl: String,
    val musicId: Int,
    val progress: Int,
    val status: DownloadStatus,
)
