/*
 * One award entry, with Gson mapping the award_type and amount_text keys.
 */
package com.dorbetia.usertask.bean

import com.google.gson.annotations.SerializedName

data class LiveTaskAwardItem(
    @SerializedName("award_type")
    val awardType: Int,
    val icon: String,
    val name: String,
    val amount: Int,
    @SerializedName("amount_text")
    val amountText: String,
)
