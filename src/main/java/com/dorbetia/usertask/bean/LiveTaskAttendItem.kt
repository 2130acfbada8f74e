/*
 * One check-in day with its awards and a received flag that defaults to false.
 */
package com.dorbetia.usertask.bean

import com.google.gson.annotations.SerializedName

data class LiveTaskAttendItem(
    @SerializedName("day_count")
    val dayCount: Int,
    @SerializedName("awards")
    val awards: List<LiveTaskAwardItem>,
    @SerializedName("is_received")
    val isReceived: Boolean = false,
)
