package com.dorbetia.live.bean.payNoticeDialog

import com.google.gson.annotations.SerializedName

/**
 * 直播间充值
 */
class RechargeExtra(
    /**
     * 抵用券id
     */
    @SerializedName("coupon_id")
    val couponId: String,

    val diamond: Int,
    /**
     * 钻石数价格 单位：分
     */
    val price: Int,
    /**
     * 是否有折扣
     */
    @SerializedName("reward_price")
    val rewardPrice: Int,
    /**
     * 优惠券
     */
    @SerializedName(value = "reward", alternate = ["rewards"])
    val rewards: List<Reward>
) : PayNoticeContentBase()
