package com.dorbetia.live.bean.buy

import com.google.gson.annotations.SerializedName

/**
 * 自定义金额充值的规则，金额单位为分
 */
class DiamondRule {
    /**
     * 最低金额
     */
    @SerializedName("min")
    var min = 0

    /**
     * 最高金额
     */
    @SerializedName("max")
    var max = 0

    /**
     * 多少分兑换一个钻石
     */
    @SerializedName("rate")
    var rate = 0

    /**
     * 达到此金额后有额外赠送
     */
    @SerializedName("extra")
    var extra = 0
}
