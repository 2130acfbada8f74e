/*
 * Starts a download for one audio item unless it is already downloaded or in progress, and in both
 * branches reports a START download event tagged with the profile music tab source.
 */
package com.dorbetia.music.profile

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.R
import com.dorbetia.music.download.MusicDownloadMgr
import com.dorbetia.music.download.db.DownloadDataBase
import com.dorbetia.music.sa.AudioEventDownloadCase
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.network.api.AudioDownloadStatusEnum
import kotlinx.coroutines.CoroutineScope

class ProfileMusicTabModelDownloadClosure(
    private val music: AudioBaseItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isDownloading is checked first, so the stored-file check runs only when no download is
        // active.
        if (MusicDownloadMgr.isDownloading(music.id) || MusicDownloadMgr.checkDownload(music)) {
            // 音频已经在下载或者已下载
            Toasty.showLong(R.string.live_music_already_down)
            // The event is sent only when the download table holds a record for this id; otherwise
            // only the toast appears.
            DownloadDataBase.db.downloadDao.get(music.id)?.let {
                // 直接报告在下载中
                AudioEventDownloadCase.download(it, AudioDownloadStatusEnum.START, "个人页音乐Tab")
            }
        } else {
            // 未下载，开始下载
            MusicDownloadMgr.downloadSync(music)?.let {
                // 直接报告在下载中
                AudioEventDownloadCase.download(it, AudioDownloadStatusEnum.START, "个人页音乐Tab")
            }
        }
    }
}
