/*
 * Downloads a track again using freshly queried details. It goes ahead only when checkDownload
 * returns true and the detail query returns a result.
 */
package com.dorbetia.music.player

import com.dorbetia.music.download.MusicDownloadMgr
import com.dorbetia.network.api.AudioBaseItem

/**
 * 重试下载单音轨音乐
 */
internal suspend fun MusicPlayerDetailFragment.retrySingleTrackDownloadMusic(
    audioItem: AudioBaseItem
) {
    if (!MusicDownloadMgr.checkDownload(audioItem)) {
        return
    }
    val audioId = audioItem.id
    val detail = viewModel.queryMusicDetail(audioId) ?: return
    MusicDownloadMgr.download(detail.toAudioBaseItem())
}
