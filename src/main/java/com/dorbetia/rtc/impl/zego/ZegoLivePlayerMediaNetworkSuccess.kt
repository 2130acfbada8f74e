/*
 * Emits a Success play-stream event for the given uid.
 */
package com.dorbetia.rtc.impl.zego

import com.dorbetia.rtc.api.data.RtcPlayStreamEvent

internal suspend fun ZegoLivePlayer.emitMediaPlayerNetworkSuccess(uid: Int) {
    playStreamEvent.emit(RtcPlayStreamEvent.Success(uid))
}
