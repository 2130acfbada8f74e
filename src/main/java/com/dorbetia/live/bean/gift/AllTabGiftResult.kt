/*
 * Holds the gifts of three tabs from one Gson response and joins them into a single list for
 * callers that need every gift.
 */
package com.dorbetia.live.bean.gift

import com.google.gson.annotations.SerializedName

/**
 * 返回所有Tab礼物
 */
class AllTabGiftResult {
    var roomId: Int = 0

    // Gson 可能写入 null, 读取时兜底为空列表
    @SerializedName("common_gifts")
    val commonGifts: List<Gift> = emptyList()
        get() = field ?: emptyList()
    @SerializedName("fans_gifts")
    val fansGifts: List<Gift> = emptyList()
        get() = field ?: emptyList()
    @SerializedName("noble_gifts")
    val nobleGifts: List<Gift> = emptyList()
        get() = field ?: emptyList()

    /**
     * The result lists common gifts first, then fans gifts, then noble gifts, and keeps any gift
     * that appears in more than one tab.
     */
    fun getAllGifts(): List<Gift> {
        return commonGifts + fansGifts + nobleGifts
    }
}
