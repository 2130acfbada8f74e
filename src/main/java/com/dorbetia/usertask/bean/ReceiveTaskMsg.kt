/*
 * Reply to claiming a task: JSON is_succ maps to success, plus awards.
 */
package com.dorbetia.usertask.bean

import com.google.gson.annotations.SerializedName

data class ReceiveTaskMsg(
    @SerializedName("is_succ")
    val success: Boolean,
    val awards: List<LiveTaskAwardItem>,
)
