package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 进场信息
 */
@Serializable
data class ApproachBaseInfo(
        @SerialName("approach_id")
        @SerializedName("approach_id")
        val approachId: Int = 0,
        val cover: String = "",
        val img: String = "",
        val name: String = ""
)
