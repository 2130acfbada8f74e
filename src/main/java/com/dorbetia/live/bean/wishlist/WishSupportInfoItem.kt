/*
 * Groups the supporters of one gift, so each entry carries that gift's id, icon and name along
 * with its supporter list.
 */
package com.dorbetia.live.bean.wishlist

import com.google.gson.annotations.SerializedName

data class WishSupportInfoItem(
    @SerializedName("gift_id") val giftId:Int = 0,
    @SerializedName("gift_icon") val giftIcon:String = "",
    @SerializedName("gift_name") val giftName:String = "",
    @SerializedName("support_person_list") val supportPersonList:List<WishSupportPersonInfoItem>? = emptyList()
)
