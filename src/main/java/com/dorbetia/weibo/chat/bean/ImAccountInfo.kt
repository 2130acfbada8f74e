/*
 * Describes a chat account that Gson maps from snake_case JSON keys to Kotlin property names, and
 * that can be passed between Android components through the Parcelable code @Parcelize generates.
 */
package com.dorbetia.weibo.chat.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * sex and age have no SerializedName, so Gson matches them by their Kotlin names.
 */
@Parcelize
data class ImAccountInfo(
    @SerializedName("live_uid")
    var liveUid: String,
    @SerializedName("uid")
    var uid: String,
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("nickname")
    var nickname: String?,
    @SerializedName("chat_ts")
    var chatTs: Int = 0,
    @SerializedName("last_ts")
    var lastOnlineTs: Int = 0,
    @SerializedName("is_followed")
    var isFollowed: Boolean = false,
    @SerializedName("is_my_fans")
    var isMyFans: Boolean = false,
    @SerializedName("is_star")
    val isStar: Boolean,
    @SerializedName("remark")
    var remark: String?,
    var sex: Int,
    val age: Int,
    @SerializedName("is_invisibility")
    val isInvisibility: Boolean = false,
) : Parcelable
