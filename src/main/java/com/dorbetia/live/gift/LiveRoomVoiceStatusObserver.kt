/*
 * Feeds each voice room sync to the gift dialog until the flow ends; a newer value cancels an
 * unfinished handler.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.dao.RoomStatusDAO
import kotlinx.coroutines.flow.collectLatest

/**
 * LiveRoomVoice状态监听
 */
suspend fun RoomStatusDAO.observeLiveRoomVoiceStatus(fragment: GiftDialogFragment) {
    liveRoomVoiceStatusFlow.collectLatest {
        fragment.run { onLiveRoomVoiceStatusChanged(it) }
    }
}
