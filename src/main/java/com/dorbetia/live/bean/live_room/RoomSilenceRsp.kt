package com.dorbetia.live.bean.live_room

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A successful silence (禁言) of accountId in the room; expire 0 lifts it.
 */
data class RoomSilenceRsp(
    val accountId: String,
    val expire: Int
) {
    companion object {
        /**
         * Every silence change made by this user, for the open user cards to update their state.
         */
        val silenceFlow = MutableSharedFlow<RoomSilenceRsp>()
    }
}
