/*
 * Serializable payload wrapping one seat account.
 */
package com.dorbetia.live.party.bean.socket

import com.dorbetia.live.bean.room.SeatAccountItem

@kotlinx.serialization.Serializable
data class PartyInviteTimeout(
    val account: SeatAccountItem,
) {
    /**
     * Computed on each read, so it always matches the nested account.
     */
    val accountId: String
        get() = account.accountId
}
