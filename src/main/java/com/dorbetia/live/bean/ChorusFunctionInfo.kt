/*
 * Holds a room's chorus feature settings as Gson reads them, mapping each snake_case JSON key to a
 * property. roomId has no @SerializedName, so Gson matches it by its field name, roomId.
 */
package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName

data class ChorusFunctionInfo(

    val roomId:Int,
    @SerializedName("is_active")
    val isActive:Boolean,
    @SerializedName("enable_order_song")
    val enableOrderSong:Boolean,
    @SerializedName("enable_order_sing")
    val enableOrderSing:Boolean,
    @SerializedName("order_pay_type")
    val orderPayType:Int,
    @SerializedName("sing_pay_type")
    val singPayType:Int,
    @SerializedName("self_sing_gift_url")
    val selfSingGiftUrl:String,
    @SerializedName("self_sing_cost")
    val selfSingCost:Int,
    @SerializedName("anchor_sing_gift_url")
    val anchorSingGiftUrL:String,
    @SerializedName("anchor_sing_cost")
    val anchorSingCost:Int
)
