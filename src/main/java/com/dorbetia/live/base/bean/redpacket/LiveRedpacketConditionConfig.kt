package com.dorbetia.live.base.bean.redpacket

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 参与条件配置
 */
@Serializable
data class LiveRedpacketConditionConfig(
    val id: Int,
    val type: Int,
    /**
     * 发言内容
     */
    @SerializedName("comment_content")
    @SerialName("comment_content")
    val commentContent: String = "",
)
