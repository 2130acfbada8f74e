/*
 * Gson-mapped status holding an attended flag, award item lists, a maximum extra-award day count,
 * a continuous count and a day string.
 */
package com.dorbetia.usertask.bean

import com.google.gson.annotations.SerializedName

/**
 * Award lists here use LiveTaskAttendItem, while the attend result uses LiveTaskAwardItem.
 */
data class UserTaskStatus(
    @SerializedName("is_attended")
    val isAttended: Boolean,
    val awards: List<LiveTaskAttendItem>,
    @SerializedName("max_extra_awards_days")
    val maxExtraAwardDays: Int,
    @SerializedName("extra_awards")
    val extraAwards: List<LiveTaskAttendItem>?,
    @SerializedName("total_extra_awards")
    val totalExtraAwards: List<LiveTaskAttendItem>?,
    val continuous: Int,
    val day: String
)
