package com.dorbetia.live.base.bean.recharge

import com.google.gson.annotations.SerializedName

/**
 * One recharge reward bag configuration that is still open. Callers only compare [id] with the
 * "config_id" of a link, so a config missing from the list means its welfare is over.
 */
class RechargeRewardConfig {
    @SerializedName("id")
    var id = 0

    @SerializedName("period_type")
    var periodType = 0
}
