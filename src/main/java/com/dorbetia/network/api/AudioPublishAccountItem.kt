/*
 * Holds one account entry for the publish request, readable by both Gson and kotlinx serialization
 * under the same snake_case keys, and maps its raw invisibility number to the matching enum
 * constant.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 发布词条接口的account参数
 */
@Serializable
data class AudioPublishAccountItem(
    val icon: String = "",
    val id: String = "",
    @SerializedName("invisibility_type")
    @SerialName("invisibility_type")
    val invisibilityTypeValue: Int? = null,
    @SerializedName("is_followed")
    @SerialName("is_followed")
    val isFollowed: Boolean = false,
    @SerializedName("is_self")
    @SerialName("is_self")
    val isSelf: Boolean = false,
    val name: String = "",
) {
    /**
     * Scans the constants in declaration order and returns the first whose value equals the raw
     * number, or null when none matches.
     */
    fun getInvisibilityType(): RoomInvisibilityTypeEnum? {
        for (rite in RoomInvisibilityTypeEnum.values()) {
            if (rite.value == invisibilityTypeValue) {
                return rite
            }
        }
        return null
    }
}
