/*
 * Routes captured local sound levels to the view model under the current user's seat.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.rtc.api.data.RtcSoundLevelEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 接收RTC 本地采集音量事件回调
 */
class SoundLevelCollector(
    private val model: ChatRoomStatusViewModel
) : FlowCollector<RtcSoundLevelEvent> {
    override suspend fun emit(value: RtcSoundLevelEvent) {
        if (value.isCapture) {
            // Nothing is sent while the user holds no seat or the seat list is null.
            val seat = model.chatRoomSeatsFlow.value?.firstOrNull {
                it.accountId == LiveRoomManager.myId
            } ?: return
            model.onSoundLevelCallBack(seat, value.soundLevel)
        }
    }
}
