package com.dorbetia.music.player

import kotlinx.coroutines.CoroutineScope

internal class MusicPlayerDetailFragmentInitViewClosure3x2(
    private val fragment: MusicPlayerDetailFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Restores the plain download icon, the counterpart of InitViewClosure3x1.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.ivDownload.setImageResource(com.dorbetia.music.impl.R.drawable.iv_music_download)
    }
}
