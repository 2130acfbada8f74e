/*
 * Pairs a download item and id with its state and optional error.
 */
package com.dorbetia.music.download

data class DownloadStateData(
    val id: Int,
    val item: DownloadCacheItem,
    val state: MusicDownloadState,
    val error: Exception? = null
)
