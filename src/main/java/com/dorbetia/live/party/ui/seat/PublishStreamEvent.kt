package com.dorbetia.live.party.ui.seat

import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.rtc.api.data.RtcPublishStreamEvent

/**
 * 自己座位的推流状态: a successful publish hides the AFK view, a retrying or failed one shows it.
 * CDN events leave the seat as it is. Runs until the caller's job is cancelled.
 */
internal suspend fun publishStreamEvent(seat: AbsPartySeat) {
    LiveRoomRtcManager.publishStreamEvent.collect { event ->
        if (event is RtcPublishStreamEvent.Success) {
            seat.showAfkView(false)
        } else if (event is RtcPublishStreamEvent.Retrying || event is RtcPublishStreamEvent.Failure) {
            seat.showAfkView(true)
        }
    }
}
