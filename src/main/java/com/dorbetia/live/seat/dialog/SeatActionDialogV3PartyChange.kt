/*
 * Every party update triggers the same voice-status refresh that voice room sync changes use.
 */
package com.dorbetia.live.seat.dialog

import com.dorbetia.live.party.propertymap.LiveRoomParty

/**
 * 派对信息变化时，刷新派对语音状态
 * @receiver SeatActionDialogV3
 */
internal fun SeatActionDialogV3.onPartyChanged(party: LiveRoomParty) {
    onPartyVoiceStatusChanged()
}
