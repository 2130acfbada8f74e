/*
 * Gson-mapped image item: snake_case JSON keys fill the padding and circle fields, and circle
 * defaults to false.
 */
package com.dorbetia.live.widget.marquee.bean

import com.google.gson.annotations.SerializedName

data class ImageBean(
    val url: String,
    val width: Int,
    val height: Int,
    @SerializedName("padding_left")
    val paddingLeft: Int,
    @SerializedName("padding_right")
    val paddingRight: Int,
    @SerializedName("circle")
    val isCircle: Boolean = false
)
