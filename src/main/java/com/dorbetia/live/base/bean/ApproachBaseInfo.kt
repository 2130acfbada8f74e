/*
 * Holds one approach entry. Gson and kotlinx.serialization both map the JSON key approach_id to
 * id.
 */
package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApproachBaseInfo (
        @SerializedName("approach_id") @SerialName("approach_id") val id : Int,
        val cover : String, val img: String ,val name: String
)
