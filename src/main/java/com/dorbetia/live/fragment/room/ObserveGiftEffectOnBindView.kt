/*
 * Forwards a gift-effect bind-view event to its handler only while the room's compact status is
 * KTV.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.event.room.GiftEffectOnBindView
import com.dorbetia.live.status.RoomStatusAny

suspend fun RoomKtvController.observeGiftEffectOnBindView(view: GiftEffectOnBindView) {
    if(RoomStatusAny.of(roomId).roomStatusCompact.isKtv) {
        onGiftEffectOnBindView(view)
    }
}
