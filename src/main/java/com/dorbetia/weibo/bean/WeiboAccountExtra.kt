/*
 * Holds an account's hide switches, keyed by account_id. Each switch stays false unless the JSON
 * sets it.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

class WeiboAccountExtra {
    @SerializedName("account_id")
    var accountId: Long = 0
    /**
     * 隐藏社交名片
     */
    @SerializedName("hide_social_card")
    var hideSocialCard = false
    /**
     * 隐藏直播中
     */
    @SerializedName("hide_live")
    var hideLive = false
    /**
     * 隐藏关注列表
     */
    @SerializedName("hide_follow_list")
    var hideFollowList = false
    /**
     * The annotation sits above the doc comment, but it still applies to hideFansList and maps it
     * from hide_fans_list.
     */
    @SerializedName("hide_fans_list")
    /**
     * 隐藏粉丝列表
     */
    var hideFansList = false
}
