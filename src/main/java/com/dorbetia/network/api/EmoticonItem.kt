/*
 * Model for one emoticon entry that both Gson and kotlinx.serialization can parse, each mapping
 * the same snake_case keys. Every field has a default, so missing keys never fail parsing. The raw
 * st number is kept as is and turned into a sub-type only when getSt is called.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmoticonItem(
    /**
     * 是否关闭评论
     */
    @SerializedName("cmt_off")
    @SerialName("cmt_off")
    val cmtOff: Boolean = false,
    /**
     * 表情包id
     */
    val id: Int = 0,
    /**
     * 大图
     */
    val lg: String = "",
    @SerializedName("lg_s")
    @SerialName("lg_s")
    val lgS: String = "",
    /**
     * 是否支持房间
     */
    val rd: Boolean = false,
    /**
     * 是否关闭座位
     */
    @SerializedName("seat_off")
    @SerialName("seat_off")
    val seatOff: Boolean = false,
    /**
     * 图片
     */
    val sm: String = "",
    @SerializedName("st")
    @SerialName("st")
    val stValue: Int? = null
) {
    fun getSt(): EmoticonItemSubTypeEnum? {
        // Checks the enum constants in order; a null or unknown st such as 5 returns null instead
        // of throwing.
        return EmoticonItemSubTypeEnum.values().firstOrNull {
            it.value == stValue
        }
    }
}
