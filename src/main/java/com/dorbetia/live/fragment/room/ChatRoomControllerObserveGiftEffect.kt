/*
 * Forwards a gift-effect bind event to the seat layout only if the room is a chat room and a seat
 * layout exists.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.event.room.GiftEffectOnBindView
import com.dorbetia.live.status.RoomStatusAny

fun ChatRoomController.observeGiftEffect(
    event: GiftEffectOnBindView
) {
    if (RoomStatusAny.of(roomId).roomStatusCompact.isChatRoom) {
        seatLayout?.onGiftEffectOnBindView(fragment, event)
    }
}
