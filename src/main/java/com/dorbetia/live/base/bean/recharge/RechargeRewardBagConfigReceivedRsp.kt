package com.dorbetia.live.base.bean.recharge

import com.google.gson.annotations.SerializedName

class RechargeRewardBagConfigReceivedRsp {
    /**
     * Gson fills this from the JSON key "config_id"; it stays 0 if the key is absent.
     */
    @SerializedName("config_id")
    var configId = 0
}
