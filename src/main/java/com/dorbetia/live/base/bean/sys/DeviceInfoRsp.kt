/*
 * Two serialized flags: whether the device is new and whether it is on its first day.
 */
package com.dorbetia.live.base.bean.sys

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no defaults, kotlinx.serialization needs both keys present.
 */
@Serializable
data class DeviceInfoRsp(
    @SerializedName("is_new")
    @SerialName("is_new") val isNew: Boolean,
    @SerializedName("is_first_day")
    @SerialName("is_first_day") val isFirstDay: Boolean
)
