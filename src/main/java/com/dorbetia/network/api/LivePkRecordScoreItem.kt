/*
 * Holds one streamer's entry in a PK record: account, room and score. room_id is mapped for both
 * kotlinx.serialization and Gson.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LivePkRecordScoreItem(
    /** 主播账号信息 */
    val account: AccountItem? = null,
    /** 房间id*/
    @SerialName("room_id")
    @SerializedName("room_id")
    val roomId: Int = 0,
    /** pk分数*/
    val score: Int = 0,
)
