package com.dorbetia.live.bean.wishlist

import com.google.gson.annotations.SerializedName

/**
 * @property rewardInfoList List<WishRewardInfoItem>
 * @property wishInfoList List<WishInfoItem>
 * @property wishId Int 心愿清单id
 * @property wishName String 心愿清单name
 */
data class ChangeWishRsp(
    @SerializedName(value = "wish_info") val wishInfoList: List<WishInfoItem> = listOf(),
    @SerializedName(value = "reward_info") val rewardInfoList:List<WishRewardInfoItem> = listOf(),
    @SerializedName(value = "wish_name") val wishName:String = "",
    @SerializedName(value = "wish_id") val wishId:Int = 0,
)
