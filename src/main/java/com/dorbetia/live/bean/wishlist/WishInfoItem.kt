/*
 * Holds one wish entry that Gson fills from snake_case JSON keys. Each field falls back to an
 * empty string or zero when its key is absent. Comparing finishNum with wishNum tells whether the
 * wish is done.
 */
package com.dorbetia.live.bean.wishlist

import com.google.gson.annotations.SerializedName

data class WishInfoItem(
    @SerializedName("gift_icon")
    val giftIcon: String = "",
    @SerializedName("gift_price")
    val giftPrice: Int = 0,
    @SerializedName("gift_id")
    val giftId: Int = 0,
    @SerializedName("wish_id")
    val wishId: Int = 0,
    @SerializedName("wish_num")
    val wishNum: Int = 0,
    @SerializedName("finish_num")
    val finishNum: Int = 0
)
