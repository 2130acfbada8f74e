/*
 * Holds one settings record that Gson or kotlinx.serialization can decode from the same snake_case
 * JSON keys. Missing keys fall back to the defaults. The raw pay_type and type codes stay as
 * nullable Ints and are turned into enums only when read.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

//点歌设置
@Serializable
data class AudioOrderSettingItem(
    @SerializedName("gift_diamond")
    @SerialName("gift_diamond")
    val giftDiamond: Int = 0,
    @SerializedName("gift_icon")
    @SerialName("gift_icon")
    val giftIcon: String= "",
    @SerializedName("is_open")
    @SerialName("is_open")
    val isOpen: Boolean = false,
    @SerializedName("pay_type")
    @SerialName("pay_type")
    val payTypeValue: Int? = null,
    @SerializedName("type")
    @SerialName("type")
    val typeValue: Int? = null
) {


    /**
     * Scans the enum values on every read and returns the first with a matching code. For example,
     * payTypeValue 1 gives PAY, while null or an unknown code such as 7 gives null.
     */
    val payType: AudioOrderSettingPeyTypeEnum?
        get() {
            AudioOrderSettingPeyTypeEnum.values().forEach {
                if (it.value == payTypeValue) {
                    return it
                }
            }
            return null
        }


    /**
     * Works the same way as payType: typeValue 4 gives KTV_SING, and unmatched values give null.
     */
    val type: AudioOrderSettingTypeEnum?
        get(){
            AudioOrderSettingTypeEnum.values().forEach {
                if (it.value == typeValue) {
                    return it
                }
            }
            return null
        }


}
