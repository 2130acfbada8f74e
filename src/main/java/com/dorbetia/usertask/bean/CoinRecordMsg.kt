/*
 * Gson maps one page of coin records, a more-pages flag and a coin count.
 */
package com.dorbetia.usertask.bean

import com.google.gson.annotations.SerializedName

data class CoinRecordMsg(
    @SerializedName("has_more")
    val hasMore: Boolean,
    val items: List<LiveCoinRecordItem>,
    @SerializedName("live_coins")
    val coins: Int,
)
