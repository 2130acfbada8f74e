/*
 * Gson-mapped text styling: snake_case JSON keys fill the fields, the colour stays a raw String
 * and the size is a Float.
 */
package com.dorbetia.live.widget.marquee.bean

import com.google.gson.annotations.SerializedName

data class TextBean(
    val text: String,
    @SerializedName("text_color")
    val textColor: String,
    @SerializedName("text_size")
    val textSize: Float,
    @SerializedName("border")
    val isBorder: Boolean,
    @SerializedName("padding_left")
    val paddingLeft: Int,
    @SerializedName("padding_right")
    val paddingRight: Int
)
