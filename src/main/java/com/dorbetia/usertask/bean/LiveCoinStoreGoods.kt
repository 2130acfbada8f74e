/*
 * A coin store item as Gson parses it, with an optional corner mark and purchase limit.
 */
package com.dorbetia.usertask.bean

import com.google.gson.annotations.SerializedName

/**
 * Only status is declared var, so it can change after parsing, and is an Int code.
 */
data class LiveCoinStoreGoods(
    val id: Int,
    val name: String,
    val icon: String,
    val desc: String, // 描述
    val amount: Int, //  物品数量
    @SerializedName("help_text")
    val helpText: String,
    val coins: Int,
    @SerializedName("discount_coins")
    val discountCoins: Int,
    @SerializedName("corner_mark")
    val cornerMark: CornerMarkItem? = null,
    val limit: LiveCoinStoreGoodLimit? = null,
    var status: Int,
)
