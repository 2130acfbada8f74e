/*
 * Creates a new ZpDownloader on each call from the global context and fixed download settings.
 */
package com.dorbetia.music.download

import com.dorbetia.android.GlobalContext
import com.dorbetia.music.lyric.ZpDownloader

/**
 * 下载管理器
 */
internal object MusicDownloaderFactory : () -> ZpDownloader {
    override fun invoke(): ZpDownloader {
        return ZpDownloader(
            GlobalContext.get(),
            "music_download",
            "music_disk_cache",
            1024L * 1024 * 1024
        )
    }
}
