/*
 * On an RTC SDK switch, stops and drops every seat stream, then replays the current room status to
 * rebuild the UI.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.network.api.RoomSdkEnum

private suspend fun ChatRoomStatusViewModel.handleRoomSdkChanged(rse: RoomSdkEnum) {
    // 房间切换sdk，重置所有流
    streamPlayerMap.toMap().forEach { (key, _) ->
        stopSeatStream(key)
    }
    streamPlayerMap.clear()
    // 模拟房间状态改变，刷新UI
    val newState = IRoomStatusDAO.of(roomId).liveRoomVoiceStatusFlow.value ?: return
    onChatRoomStatusChanged(newState)
}
