/*
 * Forwards gift-effect bind events to the controller only while the room with the controller's
 * roomId has party status.
 */
package com.dorbetia.live.party

import com.dorbetia.live.event.room.GiftEffectOnBindView
import com.dorbetia.live.status.RoomStatusAny

internal fun AbsPartyController.handleGiftEffectOnBindView(event: GiftEffectOnBindView) {
    if (RoomStatusAny.of(roomId).roomStatusCompact.isParty) {
        onGiftEffectOnBindView(event)
    }
}
