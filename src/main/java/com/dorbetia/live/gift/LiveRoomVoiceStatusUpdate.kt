/*
 * On each voice room sync, rechecks whether the dialog allows receiving gifts.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync

/**
 * LiveRoomVoice状态更新
 */
suspend fun GiftDialogFragment.onLiveRoomVoiceStatusChanged(sync: LiveRoomVoiceRoomSync) {
    updateAllowReceiveGift("liveRoomVoiceStatusFlow")
}
