/*
 * Handles a tap on the detail fragment's download control. If the track is already downloading or
 * already downloaded, it only shows the already-downloaded toast. Otherwise it starts the download
 * animation, requests the download and logs a START event. It then raises the fragment's download
 * count and redraws the counters on the fragment's lifecycle scope.
 */
package com.dorbetia.music.player

import androidx.lifecycle.lifecycleScope

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.home.ui.ILiveHomeActivity
import com.dorbetia.music.download.MusicDownloadMgr
import com.dorbetia.music.helper.MusicAnimHelper
import com.dorbetia.music.sa.AudioEventDownloadCase
import com.dorbetia.network.api.AudioDownloadStatusEnum

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DownloadClickAction(
    private val fragment: MusicPlayerDetailFragment,
) : suspend (CoroutineScope) -> Unit {

    /*
     * 判断本地是否已经下载，本地已下载则提示用户已下载
     *
     * 本地未下载就走下载流程
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The downloading check comes first, so a tap while a download runs never queues a second
        // one.
        if (MusicDownloadMgr.isDownloading(fragment.audioBaseItem.id)) {
            Toasty.showShort(
                fragment.getString(com.dorbetia.live.base.R.string.live_music_already_down)
            )
            return
        }
        if (MusicDownloadMgr.checkDownload(fragment.audioBaseItem)) {
            // 已下载，提示用户已下载即可
            Toasty.showShort(
                fragment.getString(com.dorbetia.live.base.R.string.live_music_already_down)
            )
            return
        }
        //未下载
        fragment.startAnim(MusicAnimHelper.Type.Download)

        // A null result skips only the analytics event. The count update below still runs.
        val item = MusicDownloadMgr.downloadSync(fragment.audioBaseItem)
        if (item != null) {
            // The source label depends on whether the hosting activity is ILiveHomeActivity.
            AudioEventDownloadCase.download(
                item,
                AudioDownloadStatusEnum.START,
                if (fragment.activity is ILiveHomeActivity) "影音模块" else "音乐详情页"
            )
        }
        fragment.lifecycleScope.launch {
            val isCollect = fragment.isCollect
            val collectCount = fragment.collectCount
            // The collect values are read again here so the redraw keeps them as they are while
            // only the download count goes up.
            fragment.downloadCount += 1
            fragment.updateCollectAndDownloadView(
                isCollect,
                collectCount,
                fragment.downloadCount,
                fragment.shareCount
            )
        }
    }
}
