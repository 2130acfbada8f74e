/*
 * Applies playback progress only when it belongs to the fragment's current track. The progress bar
 * is skipped while the user drags it.
 */
package com.dorbetia.music.player

import com.dorbetia.music.bean.MusicProgressState

import kotlin.ranges.coerceAtLeast

internal class ProgressStateCollector(
    private val fragment: MusicPlayerDetailFragment,
) : suspend (MusicProgressState) -> Unit {
    override suspend fun invoke(state: MusicProgressState) {
        val audioId = state.audioId
        if (audioId != fragment.audioBaseItem.id) return

        if (!fragment.isDraggingProgress) {
            fragment.binding.progressBar.setData(
                    state.duration.toFloat(),
                    state.positionMs.coerceAtLeast(0L).toFloat(),
                    true
            )
        }
        // The lyrics get the unclamped position, even while dragging.
        fragment.binding.lyricVew.setCurrentTimeMillis(state.positionMs)
    }
}
