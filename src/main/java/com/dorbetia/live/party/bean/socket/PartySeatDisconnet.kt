/*
 * Holds a seat-removal socket message that both kotlinx.serialization and Gson can read, using the
 * same seat_no and action_source keys.
 */
package com.dorbetia.live.party.bean.socket

import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.annotations.SerializedName

/**
 * 成员被管理员下麦
 */
@kotlinx.serialization.Serializable
data class PartySeatDisconnet(
    @kotlinx.serialization.SerialName("seat_no")
    @SerializedName("seat_no")
    val seatNo: Int,
    @kotlinx.serialization.SerialName("action_source")
    @SerializedName("action_source")
    val actionSource: Int,
    val manager: String,
    val account: AccountItem,
) {

    /**
     * True only when actionSource is 1. It is recomputed on each read and has no backing field, so
     * it is never serialized.
     */
    val isManager: Boolean
        get() = actionSource == 1
}
