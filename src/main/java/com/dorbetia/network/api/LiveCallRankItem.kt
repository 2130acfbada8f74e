/*
 * Holds one call-ranking entry; the paired annotations let both kotlinx serialization and Gson map
 * the snake_case keys.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveCallRankItem(
    val icon: String = "",
    val id: String = "",
    @SerialName("invisibility_type")
    @SerializedName("invisibility_type")
    val invisibilityTypeValue: Int? = null,
    @SerialName("is_followed")
    @SerializedName("is_followed")
    val isFollowed: Boolean = false,
    val nickname: String = "",
    val ranking: Int = 0,
    val score: Int = 0,
    val sex: Int = 0,
) {
    /**
     * Looked up on each read: the first enum entry whose value equals the raw code, else null.
     */
    val invisibilityType: RoomInvisibilityTypeEnum?
        get() = RoomInvisibilityTypeEnum.values().find { it.value == invisibilityTypeValue}
}
