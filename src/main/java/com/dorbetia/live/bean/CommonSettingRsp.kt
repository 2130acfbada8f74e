/*
 * Gson-mapped common settings: two invisibility flags, and a font size that defaults to 14 when
 * absent.
 */
package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName

data class CommonSettingRsp(
    @SerializedName("room_invisibility") val roomInvisibility: Boolean = false,
    @SerializedName("fans_invisibility") val fansInvisibility: Boolean = false,
    @SerializedName("font_size") val fontSize: Int = 14
)
