/*
 * Per-account and store-wide purchase caps for one item, beside the counts already bought and
 * sold.
 */
package com.dorbetia.usertask.bean

import com.google.gson.annotations.SerializedName

data class LiveCoinStoreGoodLimit(
    @SerializedName("account_limit")
    val accuntLimit: Int,
    @SerializedName("has_buy")
    val buyCount: Int,
    @SerializedName("total_limit")
    val totalLimit: Int,
    @SerializedName("total_sold")
    val totalSold: Int
)
