/*
 * Response body listing audio order setting items, with the same shape as the audience order
 * response.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both annotations bind the JSON key setting_list, which defaults to empty.
 */
@Serializable
data class AudioSetChorusRspMsg(
    @SerializedName("setting_list")
    @SerialName("setting_list")
    val settingList: List<AudioOrderSettingItem> = emptyList(),
)
