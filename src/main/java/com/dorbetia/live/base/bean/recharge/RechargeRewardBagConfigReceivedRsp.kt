/*
 * Gson fills configId from JSON config_id, leaving 0 when the key is absent; Java-serializable.
 */
package com.dorbetia.live.base.bean.recharge

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RechargeRewardBagConfigReceivedRsp : Serializable {
    @SerializedName("config_id")
    var configId = 0
}
