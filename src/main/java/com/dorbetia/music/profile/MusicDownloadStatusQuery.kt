/*
 * Maps a list of audio items to MusicData entries in input order, marking each as already
 * downloaded or currently downloading by asking MusicDownloadMgr once per item.
 */
package com.dorbetia.music.profile

import com.dorbetia.music.download.MusicDownloadMgr
import com.dorbetia.network.api.AudioBaseItem
import kotlinx.coroutines.CoroutineScope

class MusicDownloadStatusQuery(
    private val music: List<AudioBaseItem>
) : suspend (CoroutineScope) -> List<ProfileMusicTabModel.MusicData> {
    override suspend fun invoke(scope: CoroutineScope): List<ProfileMusicTabModel.MusicData> {
        // Presized to the input count, since each item yields exactly one entry.
        val musicDataList = ArrayList<ProfileMusicTabModel.MusicData>(music.size)
        for (data in music) {
            val downloaded = MusicDownloadMgr.checkDownload(data)
            // The flag is false only when neither condition holds; an item mid-download gets true
            // just like a finished one.
            if (!downloaded && !MusicDownloadMgr.isDownloading(data.id)) {
                // 未下载且未在下载中
                musicDataList.add(ProfileMusicTabModel.MusicData(data, false))
            } else {
                // 已下载，或者下载中
                musicDataList.add(ProfileMusicTabModel.MusicData(data, true))
            }
        }
        return musicDataList
    }
}
