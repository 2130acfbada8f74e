/*
 * Open Gson-mapped profile of an account in follow lists, combining relationship flags, follow
 * counts, noble and level data, invisibility state, decorations and chat user ids with the basic
 * id, icon and nickname.
 */
package com.dorbetia.live.base.bean.follow

import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.base.bean.NobleBaseInfoItem
import com.dorbetia.live.base.bean.account.InvisibilityType
import com.dorbetia.live.base.bean.account.OfficialCertification
import com.google.gson.annotations.SerializedName

/**
 * Open, so subclasses may extend it; every field has a default, giving a no-argument constructor.
 */
open class FollowAccountInfo{
    @SerializedName("is_self")
    var isSelf:Boolean = false
    /**
     * This flag is kept apart from invisibility_type, and nothing in the class keeps the two in
     * step.
     */
    @SerializedName("is_invisibility")
    var isInvisibility:Boolean = false
    /**
     * Stores the raw int of an InvisibilityType constant and starts at the NONE type.
     */
    @SerializedName("invisibility_type")
    var invisibilityType: Int = InvisibilityType.NONE.type
    @SerializedName("is_followed")
    var isFollowed:Boolean = false
    /**
     * Decoration images are nullable and stay null when there is none, unlike the string fields
     * below, which default to empty.
     */
    @SerializedName("head_card_icon")
    var headCardIcon:String? = null
    @SerializedName("headdress")
    var headdress:String? = null
    @SerializedName("noble_info")
    var noble: NobleBaseInfoItem? = null
    /**
     * 个人简介
     */
    var notice:String? = null
    @SerializedName("is_vip")
    var isVip:Boolean = false
    @SerializedName("is_my_fans")
    var isMyFans:Boolean = false
    /**
     * Nested level object, left null when the key is missing.
     */
    @SerializedName("star_level")
    var starLevel: AccountLevel? = null
    /**
     * Kept as the raw string from the response, with no parsing here.
     */
    @SerializedName("active_time")
    var activeTime:String = ""
    /**
     * RongCloud IM user ID
     */
    @SerializedName("rongyun_userid")
    var imUserId:String = ""
    /**
     * EasemobUserName
     */
    @SerializedName("live_easemob_username")
    var liveEasemobUserName:String = ""
    /**
     * 关注人数
     */
    @SerializedName("follow_count")
    var followCount:Int = 0
    /**
     * 粉丝数量
     */
    @SerializedName("follower_count")
    var followerCount:Int = 0
    /***
     * 性别
     */
    var sex:Int = 0
    /**
     * 官方认证徽章
     */
    @SerializedName("official_certification")
    var officialCertification: OfficialCertification? = null

    /**
     * accountId
     */
    var id: String = ""
    /**
     * 头像
     */
    var icon: String = ""
    /**
     * nickname
     */
    var nickname: String = ""
}
