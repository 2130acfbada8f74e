/*
 * Sets the fragment's download button to the download-done drawable. The scope argument is
 * ignored.
 */
package com.dorbetia.music.player

import kotlinx.coroutines.CoroutineScope

/**
 * 设置下载完成 icon
 */
internal class DownloadDoneIconSetter(
        private val fragment: MusicPlayerDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.ivDownload.setImageResource(com.dorbetia.music.impl.R.drawable.iv_music_download_done)
    }
}
