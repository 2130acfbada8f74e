/*
 * Passes a seat and its float wave value to the seat layout, and does nothing while seatLayout is
 * null.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.party.propertymap.LiveRoomPartySeat

internal suspend fun observeSeatWaveUpdate(
    controller: ChatRoomController,
    pair: Pair<LiveRoomPartySeat, Float>
) {
    controller.seatLayout?.onSeatWaveUpdate(pair)
}
