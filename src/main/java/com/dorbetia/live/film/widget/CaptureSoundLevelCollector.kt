/*
 * Forwards each capture-flagged sound-level event to the seat as an integer volume and ignores all
 * other events.
 */
package com.dorbetia.live.film.widget

import com.dorbetia.rtc.api.data.RtcSoundLevelEvent
import kotlinx.coroutines.flow.FlowCollector

class CaptureSoundLevelCollector(
    private val seat: FilmSeatView
) : FlowCollector<RtcSoundLevelEvent> {
    override suspend fun emit(value: RtcSoundLevelEvent) {
        if (value.isCapture) {
            seat.onSoundVolumeChanged(value.soundLevel.toInt())
        }
    }
}
