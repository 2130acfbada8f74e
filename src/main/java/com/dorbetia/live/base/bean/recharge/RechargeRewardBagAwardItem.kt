package com.dorbetia.live.base.bean.recharge

import com.google.gson.annotations.SerializedName

/**
 * One award inside a recharge reward bag, shown as icon, name, description and worth.
 */
class RechargeRewardBagAwardItem {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("icon")
    var icon: String? = null

    /**
     * The diamond worth shown under the award.
     */
    @SerializedName("worth")
    var worth = 0
}
