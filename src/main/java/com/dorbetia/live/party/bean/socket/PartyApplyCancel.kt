/*
 * Serializable socket payload for cancelling a seat application, carrying the applicant's seat
 * account.
 */
package com.dorbetia.live.party.bean.socket

import com.dorbetia.live.bean.room.SeatAccountItem
import kotlinx.serialization.Serializable

/**
 * 撤销申请上麦
 */
@Serializable
data class PartyApplyCancel(
    val account: SeatAccountItem,
) {
    /**
     * Has no stored value: each read delegates to account, so it serializes no extra field.
     */
    val accountId: String // 申请用户id
        get() = account.accountId
}
