/*
 * Store listing: required items, plus nullable can_buy_items and recommends lists from JSON.
 */
package com.dorbetia.usertask.bean

import com.google.gson.annotations.SerializedName

data class StoreGoodsMsg(
    val items: List<LiveCoinStoreGoods>,
    @SerializedName("can_buy_items")
    val canBuyItems: List<LiveCoinStoreGoods>?,
    val recommends: List<LiveCoinStoreGoods>?,
)
