/*
 * Holds one room seat occupant's account, readable from JSON by either Gson or
 * kotlinx.serialization and passable between Android components as a Parcelable; a raw
 * invisibility code is mapped to an enum on read.
 */
package com.dorbetia.live.bean.room

import android.os.Parcelable
import com.dorbetia.network.api.RoomInvisibilityTypeEnum
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so keys absent from the JSON give empty strings, null, or -1 for
 * headdressExpireAt; the JSON key "id" maps to accountId under both parsers.
 */
@Parcelize
@Serializable
data class SeatAccountItem(
    @SerialName("id") @SerializedName("id") val accountId: String = "",
    @SerializedName("buid") val buid: String = "",
    @SerializedName("nickname") val nickname: String = "",
    @SerializedName("icon") val icon: String = "",
    @SerialName("invisibility_type")
    @SerializedName("invisibility_type")
    val invisibilityTypeValue: Int? = null,

    @SerialName("real_icon")
    @SerializedName("real_icon")
    val realIcon: String = "",      //本人真实头像

    @SerialName("real_name")
    @SerializedName("real_name")
    val realName: String = "",      //本人真实昵称

    @SerialName("headdress")
    @SerializedName("headdress")
    var headdress: String? = null,

    @SerialName("head_card_icon")
    @SerializedName("head_card_icon")
    var headCardIcon: String? = null,

    @SerialName("headdress_expire_at")
    @SerializedName("headdress_expire_at")
    var headdressExpireAt: Long = -1

) : Parcelable {

    /**
     * Recomputed on every access by scanning the enum entries for one whose value equals the raw
     * code; gives null when no entry matches.
     */
    val invisibilityType: RoomInvisibilityTypeEnum?
        get() = RoomInvisibilityTypeEnum.entries.find {
            (it.value == invisibilityTypeValue)
        }
}
