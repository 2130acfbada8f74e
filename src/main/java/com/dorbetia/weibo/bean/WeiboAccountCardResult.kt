/*
 * Account card result that combines the account, its extra hide switches, a sirdax_info item and a
 * live_info item. Any of these parts may be null.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

class WeiboAccountCardResult(
        val account: WeiboAccountInfo?,
        val extra: WeiboAccountExtra?,
        @SerializedName("sirdax_info")
        val sirdaxInfo: SirdaxInfoItem?,
        @SerializedName("live_info")
        val liveInfo: LiveInfoItem?,
)
