/*
 * Pairs a blacklisted account with its blacklist_at integer. account starts as an empty
 * WeiboAccountInfo.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

class WeiboBlacklistAccount {
    @SerializedName("blacklist_at")
    var blacklistAt = 0
    @SerializedName("account")
    var account = WeiboAccountInfo()
}
