/*
 * Carries total_coins from JSON alongside the list of granted awards.
 */
package com.dorbetia.usertask.bean

import com.google.gson.annotations.SerializedName

data class ReceiveAllCoinMsg(
    @SerializedName("total_coins")
    val totalCoins: Int,
    val awards: List<LiveTaskAwardItem>,
)
