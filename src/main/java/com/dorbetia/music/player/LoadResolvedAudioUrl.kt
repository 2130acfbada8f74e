/*
 * Loads an audio item through DecryptMusicPlayer.loadInner when invoked, rebuilding it with the
 * same id and the link currently held in the shared reference.
 */
package com.dorbetia.music.player

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * 用缓存好的链接加载音频
 */
internal class LoadResolvedAudioUrl(
    private val holder: DecryptMusicPlayer.Holder?,
    private val audioItem: AudioItem,
    private val uri: AtomicReference<String?>,
    private val autoPlay: Boolean,
    private val startPositionMs: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The link is read at invocation, not construction, so a value set later is used; a null
        // value throws NullPointerException.
        DecryptMusicPlayer.loadInner(
            holder,
            AudioItem(audioItem.id, uri.get()!!),
            autoPlay,
            startPositionMs
        )
    }
}
