package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 拉取订单设置项
 */
@Serializable
data class AudioQueryOrderSettingRspMsg(
    /**
     * 订单开关
     */
    @SerializedName("is_open")
    @SerialName("is_open")
    val isOpen: Boolean = false,

    /**
     * 可选订单设置项
     */
    @SerializedName("setting_list")
    @SerialName("setting_list")
    val settingList: List<AudioOrderSettingItem> = emptyList(),
)
