/*
 * Discounted gift offer carried as PayNoticeContentBase content, so it also holds the stat block;
 * fields without SerializedName bind by field name, the others by their snake_case keys.
 */
package com.dorbetia.live.bean.payNoticeDialog

import com.google.gson.annotations.SerializedName

data class DiscountGift(
    /**
     * 钻石定价
     */
    val price: Int,

    val diamond: Int,

    /**
     * 到手钻石
     */
    val currentDiamond: Int,

    /**
     * 原钻石
     */
    @SerializedName("original_diamond")
    val originalDiamond: Int,

    /**
     * 折扣系数
     */
    val discount: String,

    /**
     * 折扣系数
     */
    @SerializedName("discount_zh")
    val discountZh: String,

    /**
     * 套餐id
     */
    @SerializedName("coupon_id")
    val couponId: String,

    val reward: Reward
) : PayNoticeContentBase()
