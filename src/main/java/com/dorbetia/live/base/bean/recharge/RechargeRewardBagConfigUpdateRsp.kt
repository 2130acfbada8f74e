/*
 * Gson sets hasConfig from has_config, keeping false when the key is missing.
 */
package com.dorbetia.live.base.bean.recharge

import com.google.gson.annotations.SerializedName

class RechargeRewardBagConfigUpdateRsp {
    @SerializedName("has_config")
    var hasConfig = false
}
