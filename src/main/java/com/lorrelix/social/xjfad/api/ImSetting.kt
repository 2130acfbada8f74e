/*
 * Gson-mapped set of four boolean messaging flags, read from snake_case JSON keys into shorter
 * Kotlin property names.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

/**
 * Properties are val, so changing a setting means creating a new instance, for example with
 * copy().
 */
data class ImSetting(
        /** IM开启状态 */
        @field:SerializedName("im_open")
        val open: Boolean,
        /** 是否只接受好友消息 */
        @field:SerializedName("only_friends")
        val onlyFriend: Boolean,
        /** 是否接收陌生人消息 */
        @field:SerializedName("receive_stranger")
        val stranger: Boolean,
        /** 是否只接受主播消息 */
        @field:SerializedName("only_streamers")
        val streamers: Boolean
)
