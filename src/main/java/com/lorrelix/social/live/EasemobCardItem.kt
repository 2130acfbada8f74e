/*
 * Gson-mapped profile card for one chat account: follow state, age, sex, last-online time and an
 * invisibility flag.
 */
package com.lorrelix.social.live

import com.google.gson.annotations.SerializedName

/**
 * Only account_id and isInvisibility carry defaults, so Kotlin callers must pass every other
 * field.
 */
data class EasemobCardItem(
    @SerializedName("account_id")
    val account_id: String = "",
    val nickname: String,
    val remark: String,
    val icon: String,
    val suid: Int,
    @SerializedName("last_online_ts")
    val lastOnlineTs: Int,
    //是否已关注
    @SerializedName("is_followed")
    val isFollowed: Boolean,
    //是否是关注我的用户
    @SerializedName("is_my_fans")
    val isMyFans: Boolean,
    //性别
    @SerializedName("sex")
    val sex: Int,
    //年龄
    @SerializedName("age")
    val age: Int,
    @SerializedName("is_invisibility")
    val isInvisibility: Boolean = false,
)
