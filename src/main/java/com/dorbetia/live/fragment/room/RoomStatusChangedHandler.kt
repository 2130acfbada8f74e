/*
 * Records chat-room membership from each room status and posts the status.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.library.log.L
import com.dorbetia.live.status.bean.room.RoomStatusCompact

private suspend fun ChatRoomStatusViewModel.handleRoomStatusChanged(roomStatus: RoomStatusCompact) {
    L.d("ChatRoomStatusViewModel") { "on room status changed: ${roomStatus.isChatRoom}" }
    val isLastChatRoom = isJoinChatRoom
    isJoinChatRoom = roomStatus.isChatRoom
    this.roomStatus.postValue(roomStatus)
    // Leave handling fires only on a true-to-false change, not on repeated false updates.
    if (isLastChatRoom && !isJoinChatRoom) {
        onLevelChatRoom()
    }
}
