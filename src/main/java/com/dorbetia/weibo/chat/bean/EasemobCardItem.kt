/*
 * Gson model of one contact card; toImAccount copies its fields into an ImAccountInfo and always
 * sets isStar to false.
 */
package com.dorbetia.weibo.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * nickname, remark, icon and suid have no SerializedName, so Gson matches them by their property
 * names.
 */
data class EasemobCardItem(
    @SerializedName("account_id")
    val account_id: String = "",
    val nickname: String,
    /**
     * 备注
     */
    val remark: String,
    val icon: String,
    val suid: Int,
    /**
     * 在线/离线状态，100 在线，其他为离线
     */
    @SerializedName("last_online_ts")
    val lastOnlineTs: Int,
    /**
     * 是否关注
     */
    @SerializedName("is_followed")
    val isFollowed: Boolean,
    /**
     * 是否是我的粉丝
     */
    @SerializedName("is_my_fans")
    val isMyFans: Boolean,

    /**
     * 1-男 2-女
     */
    @SerializedName("sex")
    val sex: Int,
    /**
     * 年龄
     */
    @SerializedName("age")
    val age: Int,

    @SerializedName("is_invisibility")
    val isInvisibility: Boolean = false    //是否隐身
)
