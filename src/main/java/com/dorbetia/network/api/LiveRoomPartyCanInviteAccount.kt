/*
 * Holds one account entry, optionally paired with a seat invite.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

/**
 * Null defaults let either field be absent when decoding.
 */
@Serializable
data class LiveRoomPartyCanInviteAccount (
    val account: AccountItem? = null,
    val invite: LiveRoomPartySeatInvite? = null
)
