/*
 * Gson maps the JSON keys page_text and room_text onto this countdown record.
 */
package com.dorbetia.live.room.redpaper.bean

import com.google.gson.annotations.SerializedName

data class RedpaperRain(
    val countdown: Int,
    @SerializedName("page_text")val pageText: String,
    @SerializedName("room_text")val roomText: String,
)
