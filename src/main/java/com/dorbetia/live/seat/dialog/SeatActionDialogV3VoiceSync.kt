/*
 * Voice room sync updates share the party-change path, ending in one common voice-status refresh.
 */
package com.dorbetia.live.seat.dialog

import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync

/**
 * 语音房同步信息变化时，刷新派对语音状态
 * @receiver SeatActionDialogV3
 */
internal fun SeatActionDialogV3.onVoiceRoomSyncChanged(sync: LiveRoomVoiceRoomSync) {
    onPartyVoiceStatusChanged()
}
