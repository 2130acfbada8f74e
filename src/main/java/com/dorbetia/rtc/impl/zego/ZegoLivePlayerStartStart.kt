/*
 * Emits a Start play-stream event for the uid taken from the given ID.
 */
package com.dorbetia.rtc.impl.zego

import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.api.data.RtcPlayStreamEvent

internal suspend fun ZegoLivePlayer.emitStart(id: RtcID) {
    playStreamEvent.emit(RtcPlayStreamEvent.Start(id.uid))
}
