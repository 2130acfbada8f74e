/*
 * Feeds each party status to the gift dialog until the flow ends; a newer value cancels an
 * unfinished handler.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.dao.RoomStatusDAO
import kotlinx.coroutines.flow.collectLatest

/**
 * LiveRoomParty状态监听
 */
suspend fun RoomStatusDAO.observeLiveRoomPartyStatus(fragment: GiftDialogFragment) {
    liveRoomPartyStatusFlow.collectLatest {
        fragment.run { updateOnLiveRoomPartyStatus(it) }
    }
}
