package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 歌单合唱位置控制
@Serializable
data class AudioQueryChorusSettingRspMsg(
    @SerializedName("is_open") @SerialName("is_open")val isOpen: Boolean = false,

    @SerializedName("setting_list") @SerialName("setting_list")
    val settingList: List<AudioOrderSettingItem> = emptyList(),

)
