package com.dorbetia.live.push.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson model whose nullable deviceLevels list maps the JSON key deviceLevels.
 */
data class FuConfig(
    @SerializedName("deviceLevels")
    val deviceLevels: List<FuDeviceLevel>?
)
