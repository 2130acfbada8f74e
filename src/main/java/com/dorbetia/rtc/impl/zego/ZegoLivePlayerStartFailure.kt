/*
 * Emits a Failure play-stream event carrying the uid and a message containing the error code.
 */
package com.dorbetia.rtc.impl.zego

import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.api.data.RtcPlayStreamEvent

internal suspend fun ZegoLivePlayer.emitStartFailure(id: RtcID, errorCode: Int) {
    playStreamEvent.emit(RtcPlayStreamEvent.Failure(id.uid, "loadResource, errorCode=$errorCode"))
}
