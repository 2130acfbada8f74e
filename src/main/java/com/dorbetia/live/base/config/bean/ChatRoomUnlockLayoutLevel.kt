package com.dorbetia.live.base.config.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * 语音房解锁麦位等级配置
 *
 * @param unlockLayout9Level 解锁9人布局所需等级
 * @param unlockLayout12Level 解锁12人布局所需等级
 * @param unlockLayout14Level 解锁14人布局所需等级
 */
@Serializable
data class ChatRoomUnlockLayoutLevel(
    @SerializedName("unlock_layout_9_level") val unlockLayout9Level: Int = 0,
    @SerializedName("unlock_layout_12_level") val unlockLayout12Level: Int = 0,
    @SerializedName("unlock_layout_14_level") val unlockLayout14Level: Int = 0,
)
