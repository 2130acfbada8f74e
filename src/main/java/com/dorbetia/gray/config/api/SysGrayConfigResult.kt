/*
 * Holds the gray config response as two maps of GrayConfig, with snake_case keys bound for both
 * Gson and kotlinx.serialization.
 */
package com.dorbetia.gray.config.api

import com.dorbetia.gray.config.GrayConfig
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both maps default to empty, so a missing key decodes as an empty map.
 */
@Serializable
data class SysGrayConfigResult(
    @SerializedName("gray_map")
    @SerialName("gray_map")
    val grayMap: Map<String, GrayConfig> = mapOf(),

    @SerializedName("uuid_gray_map")
    @SerialName("uuid_gray_map")
    val uuidGrayMap: Map<String, GrayConfig> = mapOf()
)
