/*
 * Gson-mapped result holding a status code, a continuous count, award items, optional extra award
 * items and a day string.
 */
package com.dorbetia.usertask.bean

import com.google.gson.annotations.SerializedName

data class UserTaskAttendResult(
    val status: Int,
    val continuous: Int,
    val awards: List<LiveTaskAwardItem>,
    @SerializedName("extra_awards")
    val extraAwards: List<LiveTaskAwardItem>?,
    val day: String
)
