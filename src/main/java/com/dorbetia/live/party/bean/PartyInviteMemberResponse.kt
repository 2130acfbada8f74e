/*
 * Pairs an invite-member response message with an accept flag that defaults to true.
 */
package com.dorbetia.live.party.bean

import com.dorbetia.network.api.LiveRoomPartyInviteMemberResponseRspMsg

data class PartyInviteMemberResponse(
    val rsp: LiveRoomPartyInviteMemberResponseRspMsg,
    var isAccept: Boolean = true
)
