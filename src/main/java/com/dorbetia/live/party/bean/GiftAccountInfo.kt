package com.dorbetia.live.party.bean

/**
 * Plain class with no defaults, so every field must be supplied.
 */
class GiftAccountInfo(
    val accountId: String,
    // 第几名
    val rank: Int,
    // 用户头像
    val icon: String,
    // 用户昵称
    val nickname: String,
    // 特殊字段打赏数
    val value: Int,
    // 是否是主播
    val isStreamer : Boolean,
)
