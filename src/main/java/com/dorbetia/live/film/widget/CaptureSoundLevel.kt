package com.dorbetia.live.film.widget

import com.dorbetia.live.rtc.LiveRoomRtcManager

/**
 * Obtain the sound level of microphone acquisition
 *
 */
internal suspend fun captureSoundLevel(seat: FilmSeatView) {
    // This suspends while collecting. Cancel the calling coroutine to stop it.
    LiveRoomRtcManager.soundLevelEvent.collect(CaptureSoundLevelCollector(seat))
}
