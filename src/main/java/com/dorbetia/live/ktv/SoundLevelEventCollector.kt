/*
 * Forwards RTC sound-level events to KTVChorusStatusManager, but just for a user who is on a seat
 * or is the anchor. Events for anyone else are dropped.
 */
package com.dorbetia.live.ktv

import com.dorbetia.rtc.api.data.RtcSoundLevelEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集声音大小事件，更新状态
 */
internal object SoundLevelEventCollector : FlowCollector<RtcSoundLevelEvent> {
    override suspend fun emit(value: RtcSoundLevelEvent) {
        if (!KTVChorusStatusManager.isOnSeat && !KTVChorusStatusManager.isAnchor) {
            return
        }
        KTVChorusStatusManager.onSoundLevelCallBack(value.uid, value.soundLevel, value.isCapture)
    }
}
