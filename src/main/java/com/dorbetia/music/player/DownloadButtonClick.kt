/*
 * Handles a tap on the download button. It returns with a toast if the track is already
 * downloading or downloaded. Otherwise it plays the download animation, runs the download, logs a
 * START event tagged with the hosting screen and updates the counters.
 */
package com.dorbetia.music.player

import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.home.ui.ILiveHomeActivity
import com.dorbetia.music.download.MusicDownloadMgr
import com.dorbetia.music.helper.MusicAnimHelper
import com.dorbetia.music.sa.AudioEventDownloadCase
import com.dorbetia.network.api.AudioDownloadStatusEnum
import com.dorbetia.resource.R
import kotlinx.coroutines.launch

/**
 * 下载按钮点击
 */
internal suspend fun MusicPlayerDetailFragment.onDownloadClick() {
    // Both guards return before the animation starts, so a repeated tap neither starts a second
    // download nor raises the count.
    if (MusicDownloadMgr.isDownloading(audioBaseItem.id)) {
        Toasty.showShort(getString(R.string.live2_music_already_down))
        return
    }
    if (MusicDownloadMgr.checkDownload(audioBaseItem)) {
        Toasty.showShort(getString(R.string.live2_music_already_down))
        return
    }
    startAnim(MusicAnimHelper.Type.Download)
    // The event is sent only when downloadSync returns an item.
    MusicDownloadMgr.downloadSync(audioBaseItem)?.let {
        AudioEventDownloadCase.download(
            cacheItem = it,
            status = AudioDownloadStatusEnum.START,
            source = if (activity is ILiveHomeActivity) {
                // 影音模块
                "影音模块"
            } else {
                // 音乐详情页
                "音乐详情页"
            }
        )
    }
    // The count is still raised when downloadSync returns null.
    lifecycleScope.launch {
        updateCollectAndDownloadView(
            isCollect = isCollect,
            collectCount = collectCount,
            downloadCount = ++downloadCount,
            shareCount = shareCount
        )
    }
}
