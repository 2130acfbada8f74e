/*
 * Shows playback progress for the displayed track on the progress bar and in the lyrics.
 */
package com.dorbetia.music.player

import com.dorbetia.music.bean.MusicProgressState

internal fun MusicPlayerDetailFragment.updateProgress(state: MusicProgressState) {
    if (state.audioId != audioBaseItem.id) {
        return
    }
    // During a drag the bar is not updated, but the lyrics still follow playback. A position of -5
    // ms is drawn as 0.
    if (!isDraggingProgress) {
        binding.progressBar.setData(state.duration.toFloat(), state.positionMs.coerceAtLeast(0L).toFloat(), true)
    }
    binding.lyricVew.setCurrentTimeMillis(state.positionMs)
}
