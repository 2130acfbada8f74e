/*
 * Holds one user's profile as read from JSON by Gson, with each property bound to a snake_case key
 * through SerializedName; nested photos, tags, voice, answers and the live and weibo accounts are
 * parsed into their own types.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their keys, so signature becomes sign, labels becomes tags and
 * personal_answer becomes qaList, and renaming a property keeps the wire key. Only isHideLive and
 * isHideWeibo are var and can change after parsing, while nullable types mark keys that may be
 * absent.
 */
data class UserDetail(
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("b_uid")
    val bUid: Int,
    @SerializedName("account_id")
    val accountId: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("photos")
    val photos: List<Photo>?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("remark")
    val remark: String?,
    @SerializedName("sex")
    val sex: Int,
    @SerializedName("born")
    val born: String?,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("signature")
    val sign: String?,
    @SerializedName("labels")
    val tags: List<BasicTag>?,
    @SerializedName("is_real")
    val isReal: Boolean,
    @SerializedName("voice")
    val voice: Voice?,
    @SerializedName("area")
    val area: String?,
    @SerializedName("personal_answer")
    val qaList: List<UserQA>?,
    @SerializedName("is_follow")
    val isFollow: Boolean,
    @SerializedName("is_fan")
    val isFan: Boolean,
    @SerializedName("is_black")
    val isBlack: Boolean,
    @SerializedName("is_audit")
    val isAudit: Boolean,
    @SerializedName("is_friend")
    val isFriend: Boolean,
    @SerializedName("is_hide_live")
    var isHideLive: Boolean,
    @SerializedName("live_info")
    val liveInfo: LiveAccount?,
    @SerializedName("is_hide_weibo")
    var isHideWeibo: Boolean,
    @SerializedName("weibo_info")
    val weiboInfo: WeiboAccount?,
    @SerializedName("display_uid")
    val displayUid: String?,
)
