/*
 * Holds WeChat withdrawal settings; the entrance shows only when enabled and both the app id and
 * the secret are non-empty.
 */
package com.dorbetia.live.base.config.bean

import com.google.gson.annotations.SerializedName

class WechatWithdrawConfig(
    @SerializedName("app_id")
    val appId: String = "",
    @SerializedName("app_secret")
    val appSecret: String = "",
    val enable: Boolean = false
) {
    fun isShowEntrance(): Boolean = enable && appId.isNotEmpty() && appSecret.isNotEmpty()
}
