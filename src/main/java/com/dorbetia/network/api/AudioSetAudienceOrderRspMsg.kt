/*
 * Response body that carries a list of audio order setting items.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If setting_list is missing, kotlinx.serialization decodes it to an empty list.
 */
@Serializable
data class AudioSetAudienceOrderRspMsg(
    @SerializedName("setting_list")
    @SerialName("setting_list")
    val settingList: List<AudioOrderSettingItem> = emptyList(),
)
