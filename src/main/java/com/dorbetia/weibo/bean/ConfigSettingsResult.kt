package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

/**
 * 个人设置
 */
class ConfigSettingsResult {
    /**
     * 隐藏关注列表
     */
    @SerializedName("hide_follow_list")
    var hideFollowList = false

    /**
     * 隐藏粉丝列表
     */
    @SerializedName("hide_fans_list")
    var hideFansList = false


    /**
     * 隐藏直播
     */
    @SerializedName("hide_live")
    var hideLive = false

    /**
     * 隐藏隐私属性
     */
    @SerializedName("hide_social_card")
    var hideSocialCard = false
}
