/*
 * Contract for a seat grid: its layout type, the seat views it owns, and the call that applies new
 * seat data to them.
 */
package com.dorbetia.live.party.ui.layout

import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.ui.seat.IPartySeat
import com.dorbetia.live.party.widget.ISeatGroup
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum

interface IPartySeatsLayout : ISeatGroup {
    val layoutEnum: LiveRoomPartyLayoutEnum

    val partySeats: List<IPartySeat>

    fun updateSeats(partySeats: List<LiveRoomPartySeat>)
}
