/*
 * Routes RTC sound-level events into SoundLevelEventCollector, suspending until the flow ends or
 * is cancelled.
 */
package com.dorbetia.live.ktv

import com.dorbetia.live.rtc.LiveRoomRtcManager

internal suspend fun collectSoundLevelEvents() {
    LiveRoomRtcManager.soundLevelEvent.collect(SoundLevelEventCollector)
}
