package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

/**
 * 是否是好友关系
 */
data class FriendResult(
    @SerializedName("is_friend")
    val isFriend: Boolean
)
