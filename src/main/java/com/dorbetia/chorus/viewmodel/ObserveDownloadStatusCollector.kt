/*
 * Applies download progress events to the song list held in musicLiveData. Songs with a matching
 * id that are ordered and still downloading get the new progress, and an error also asks the
 * status manager to load the song's resources again. The list is republished as an Update only if
 * some item changed.
 */
package com.dorbetia.chorus.viewmodel

import com.dorbetia.live.DownloadStatus
import com.dorbetia.live.MusicDownloadStatus

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveDownloadStatusCollector(private val viewModel: ChorusViewModel) : FlowCollector<MusicDownloadStatus?> {
    override suspend fun emit(value: MusicDownloadStatus?) {
        if (value == null) return
        val old = viewModel.musicLiveData.value?.data ?: return
        var isChanged = false
        val newList = old.map { item ->
            if (item.audio.id == value.musicId && item.audio.isOrdered && item.isDownloading) {
                // isDownloading stays true only while the status is Idle or Downloading, so later
                // events skip the item once it finishes or fails.
                item.copy(
                    isDownloading = value.status == DownloadStatus.Idle || value.status == DownloadStatus.Downloading,
                    progress = value.progress
                ).also {
                    if (value.status is DownloadStatus.Error) {
                        viewModel.chorusStatusManager?.loadMusicResource(item.audio.id, item.audio.orderUrl, item.audio.songLyricUrl)
                    }
                }
            } else {
                item
            }.also {
                if (!isChanged) {
                    isChanged = it != item
                }
            }
        }
        if (isChanged) {
            // 有改变才发通知
            viewModel.musicLiveData.value = MusicRsp.Update(newList)
        }
    }
}
