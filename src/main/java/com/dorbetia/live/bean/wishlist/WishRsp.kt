/*
 * Gson-mapped wish list response that holds one wish's state with its targets, supporters and
 * rewards, binding snake_case JSON keys through SerializedName.
 */
package com.dorbetia.live.bean.wishlist

import com.google.gson.annotations.SerializedName

/**
 * The lists are nullable because an explicit JSON null replaces the empty-list default.
 */
data class WishRsp(
    @SerializedName("is_open") val isOpen:Boolean = false,//心愿单功能状态
    @SerializedName("wish_name") val wishName:String = "",//心愿名
    @SerializedName("wish_id") val wishId:Int = 0,//心愿id
    @SerializedName("wish_info") val wishInfoList:List<WishInfoItem>? = emptyList(),//目标数据列表
    @SerializedName("support_user") val supportUserList:List<WishSupportPersonInfoItem>? = emptyList(),//支持人数信息列表
    @SerializedName("reward_info") val rewardInfoList:List<WishRewardInfoItem>? = emptyList(),//达成后的奖励礼物列表
    @SerializedName("is_finish") val isFinish:Boolean = false,
    @SerializedName("steamer_name") val steamerName:String = ""
)
