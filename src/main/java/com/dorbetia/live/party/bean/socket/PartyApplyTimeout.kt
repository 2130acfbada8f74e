/*
 * Serializable socket payload naming the seat account whose seat application timed out.
 */
package com.dorbetia.live.party.bean.socket

import com.dorbetia.live.bean.room.SeatAccountItem
import kotlinx.serialization.Serializable

/**
 * 申请麦位超时
 */
@Serializable
data class PartyApplyTimeout(
    val account: SeatAccountItem
) {
    /**
     * Has no backing field, so it is read from account each time and is not serialized.
     */
    val accountId get() = account.accountId
}
