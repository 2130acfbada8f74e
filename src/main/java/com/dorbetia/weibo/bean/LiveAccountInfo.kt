/*
 * Gson-mapped account record for a live streamer. Every constructor parameter has a default, so
 * Kotlin also generates a no-argument constructor, and keys missing from the JSON leave empty
 * strings, zero, false or null.
 */
package com.dorbetia.weibo.bean

import com.dorbetia.live.base.bean.account.OfficialCertification
import com.google.gson.annotations.SerializedName

/**
 * All properties are var, so a parsed instance can be changed in place after deserialization.
 */
data class LiveAccountInfo(
    @SerializedName("account_id")
    var accountId: String = "",

    @SerializedName("nickname")
    var nickname: String = "",

    @SerializedName("icon")
    var icon: String = "",

    @SerializedName("headdress")
    var headdress: String = "",

    @SerializedName("headdress_expire_at")
    var headdressExpireAt: Long = 0,

    @SerializedName("is_followed")
    var isFollowed: Boolean = false,

    @SerializedName("official_certification")
    var officialCertification: OfficialCertification? = null,

    @SerializedName("is_living")
    var isLiving: Boolean = false, // 是否正在直播中

    @SerializedName("room_id")
    var roomId: Int = 0, // liveRoomID
)
