package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 开启旁路推流的返回信息
 * @property taskId 推流任务标志
 */
@Serializable
data class LiveRoomPushToCdnRspMsg(
    @SerializedName("task_id") @SerialName("task_id") val taskId: String = "",
)
