package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 上麦申请列表。
 *
 * @property applyList 申请列表 字段说明：[LiveRoomPartySeatApply]
 */
@Serializable
data class VoiceApplyListRspMsg(
    @SerializedName("apply_list")
    @SerialName("apply_list")
    val applyList: List<LiveRoomPartySeatApply> = emptyList(),
)
