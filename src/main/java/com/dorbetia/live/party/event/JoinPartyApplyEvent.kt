/*
 * Carries the room id and seat number of a party join request.
 */
package com.dorbetia.live.party.event

data class JoinPartyApplyEvent(
    var roomId: Int,
    var seatNo: Int,
)
