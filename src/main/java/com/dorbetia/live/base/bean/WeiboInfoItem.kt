package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName

/**
 * The Weibo account linked to a live account, as the "weibo_info" of an account card, with the
 * latest images posted there for the profile preview.
 */
class WeiboInfoItem {
    @SerializedName("account_id")
    var accountId: String = ""

    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("images")
    var images: List<String>? = null
}
