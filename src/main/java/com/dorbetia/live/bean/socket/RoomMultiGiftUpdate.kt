/*
 * Carries a room gift change from JSON: gifts, ids in delGifts and two query flags; both lists are
 * nullable, so an explicit JSON null arrives as null.
 */
package com.dorbetia.live.bean.socket

import com.dorbetia.live.bean.gift.Gift
import com.google.gson.annotations.SerializedName

data class RoomMultiGiftUpdate(
        val gifts: List<Gift>? = emptyList(),
        @SerializedName("del_gifts") val delGifts: List<Int>? = emptyList(),
        @SerializedName("query_all") val queryAll: Boolean = false,
        @SerializedName("query_by_room") val queryByRoom: Boolean = false,
)
