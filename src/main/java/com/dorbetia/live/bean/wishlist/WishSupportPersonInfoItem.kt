/*
 * One supporter entry where num and icon map to JSON keys of the same name, while accountId reads
 * account_id.
 */
package com.dorbetia.live.bean.wishlist

import com.google.gson.annotations.SerializedName

data class WishSupportPersonInfoItem(
    @SerializedName("account_id") val accountId:Int = 0,
    val num:Int = 0,
    val icon:String = ""
)
