/*
 * Pushes a room voice sync into the view model's status LiveData and change handler.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync

/**
 * 房间状态同步
 */
private suspend fun ChatRoomStatusViewModel.handleChatRoomSync(roomVoiceStatus: LiveRoomVoiceRoomSync) {
    chatRoomStatus.postValue(roomVoiceStatus)
    onChatRoomStatusChanged(roomVoiceStatus)
    // A null background keeps the last posted one.
    roomVoiceStatus.roomBackground?.let {
        backgroundLiveData.postValue(it)
    }
}
