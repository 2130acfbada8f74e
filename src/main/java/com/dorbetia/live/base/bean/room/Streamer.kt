/*
 * Holds a streamer's account data, adding follower counts, follow state, level, active time and
 * signing to AccountItem's fields, with each property mapped to one snake_case key for both Gson
 * and kotlinx.serialization. Counts start at zero and flags at false until a deserializer or
 * caller sets them.
 */
package com.dorbetia.live.base.bean.room

import com.dorbetia.live.base.bean.StreamerLevelItem
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Streamer : AccountItem {

    /**
     * 粉丝数
     */
    @SerializedName("follower_count")
    @SerialName("follower_count")
    var followerCount: Int = 0

    /**
     * 正在关注的主播数量
     */
    @SerializedName("follow_count")
    @SerialName("follow_count")
    var followCount: Int = 0

    /**
     * 当前用户是否关注了
     */
    @SerializedName("is_followed")
    @SerialName("is_followed")
    var isFollowed: Boolean = false

    // Gson may leave this null despite the declared type
    @SerializedName("streamer_level")
    @SerialName("streamer_level")
    var streamerLevel: StreamerLevelItem = StreamerLevelItem()
        get() = field ?: StreamerLevelItem()

    @SerializedName("active_time")
    @SerialName("active_time")
    var activeTime: String = ""

    /**
     * 主播是否已签约.
     */
    @SerializedName("streamer_signed")
    @SerialName("streamer_signed")
    var isSigned: Boolean = false

    /**
     * Empty constructor lets a deserializer create the object and fill properties afterward.
     */
    constructor() : super()

    constructor(accountId: String, nickname: String, icon: String) : super(
        accountId,
        nickname,
        icon
    )

    constructor(
        accountId: String,
        nickname: String,
        icon: String,
        isFollowed: Boolean
    ) : super(
        accountId,
        nickname,
        icon
    ) {
        // Runs after the super call, so only the follow flag is set here and both counts stay
        // zero.
        this.isFollowed = isFollowed
    }

    override fun toString(): String {
        // Prints the two counts and the follow flag before AccountItem's own text, leaving out
        // level, active time and signing.
        return "Stream:[follower_count:$followerCount,follow_count:$followCount, is_followed:$isFollowed,${super.toString()}]"
    }
}
