package com.dorbetia.music.player

import kotlinx.coroutines.CoroutineScope

internal class DownloadIconSetter(
    private val fragment: MusicPlayerDetailFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Restores the plain download icon, the counterpart of [DownloadDoneIconSetter].
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.ivDownload.setImageResource(com.dorbetia.music.impl.R.drawable.iv_music_download)
    }
}
