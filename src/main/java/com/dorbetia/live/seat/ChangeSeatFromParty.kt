/*
 * Asks the party API to move from currentSeatNo to seatNo and returns its result unchanged.
 */
package com.dorbetia.live.seat

import com.dorbetia.network.api.LiveRoomPartyApi

suspend fun changeSeatFromParty(api: LiveRoomPartyApi, currentSeatNo: Int, roomId: Int, seatNo: Int) = api.liveRoomPartyChangeSeat(currentSeatNo, roomId, seatNo)
