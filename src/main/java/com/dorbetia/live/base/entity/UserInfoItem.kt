/*
 * Holds a user's profile and relationship flags, mapped by Gson from snake_case keys. The two
 * stored booleans, isfollowed and isMyFans, feed four derived getters. For any pair of values,
 * exactly one of those getters is true.
 */
package com.dorbetia.live.base.entity

import com.google.gson.annotations.SerializedName

class UserInfoItem {
    @SerializedName("user_id")
    var userId: String = ""

    @SerializedName("head_card_icon")
    var headCardIcon: String? = null

    @SerializedName("headdress")
    var headdress: String? = null

    @SerializedName("username")
    var userName: String = ""

    @SerializedName("avatar")
    var avatar: String = ""

    @SerializedName("in_my_black")
    var inMyBlack = false
    var notice: String? = null

    @SerializedName("has_been_black")
    var hasBeenBlack = false

    @SerializedName("follower_count")
    var followerCount: Int = 0  //粉丝数量

    @SerializedName("is_followed")
    var isfollowed: Boolean = false  //我是否关注这个人

    //是否是我的粉丝
    @SerializedName("is_my_fans")
    var isMyFans = false
    /**
     * For example, isfollowed true with isMyFans false gives only isFollowed, and both true gives
     * only isFriend.
     */
    val isToFollow: Boolean
        get() = !isfollowed && !isMyFans
    val isFollowed: Boolean
        get() = isfollowed && !isMyFans
    val isFans: Boolean
        get() = !isfollowed && isMyFans
    val isFriend: Boolean
        get() = isfollowed && isMyFans
}
