/*
 * Holds one user's profile card as Gson reads it from JSON, with @SerializedName mapping the
 * server's snake_case keys onto these properties. Every property has a default: blank strings,
 * zero counts, false flags, -1 for the suid, and null for nested objects. A few read-only
 * properties, such as isOnLine and isMale, are computed from raw numeric fields and not stored.
 * The streamer level sits behind accessor functions so callers never receive null.
 */
package com.dorbetia.live.base.bean

import com.dorbetia.live.base.bean.account.InvisibilityType
import com.dorbetia.live.base.bean.account.ModifyArea
import com.dorbetia.live.base.bean.account.OfficialCertification
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * 用户名片
 */
class AccountCard {
    @SerializedName("show_id")
    var showId = ""
    var id = ""
    var sex = 0
    /**
     * Defaults to -1 rather than 0 when the suid key is absent.
     */
    @SerializedName("suid")
    var sirdaxUid: Long = -1

    @SerializedName("rongyun_userid")
    var imUserId = ""

    var nickname = ""
    var age = 0
    var role = 0
    var notice: String? = null
    var icon = ""
    @SerializedName("icons")
    var icons: ArrayList<IconItem> = arrayListOf()
    @SerializedName("fortune_info")
    var fortuneInfo: FortuneItem? = null

    @SerializedName("noble_info")
    var noble: NobleBaseInfoItem? = null

    /**
     * Private and nullable because Gson writes fields by reflection and can store null here;
     * callers go through getStreamerLevel instead.
     */
    @SerializedName("streamer_level")
    private var streamerLevel: StreamerLevelItem? = StreamerLevelItem()//主播等级

    fun setStreamerLevel(streamerLevel: StreamerLevelItem) {
        this.streamerLevel = streamerLevel
    }

    /**
     * When the field is null, this returns a fresh instance on every call without storing it, so
     * changes made to the returned object are lost.
     */
    fun getStreamerLevel(): StreamerLevelItem {
        return streamerLevel ?: StreamerLevelItem()
    }
    @SerializedName("account_level")
    var accountLevel: AccountLevel? = null
    @SerializedName("fans_icon")
    var fansClubIcon: String? = null
    @SerializedName("fans_level")
    var fansLevel: FansLevel? = null
    var receive = 0
    var send = 0

    @SerializedName("follow_count")
    var followCount = 0

    @SerializedName("follower_count")
    var followerCount = 0

    @SerializedName("fans_count")
    var fansCount = 0

    @SerializedName("friend_count")
    var friendCount = 0

    @SerializedName("room_id")
    var roomId = 0

    @SerializedName("room_status")
    var roomStatus = 0

    @SerializedName("is_followed")
    var isFollowed = false

    @SerializedName("is_canceled")
    var isCanceled = false

    @SerializedName("is_silent")
    var isSilent = false

    @SerializedName("silent_to")
    var silentTo = 0

    @SerializedName("is_my_fans")
    var isMyFan = false

    @SerializedName("is_self")
    var isSelf = false

    @SerializedName("fans_name")
    var myFansName: String? = null

    @SerializedName("my_fans_exp")
    var myFansExp = 0

    // 判断当前用户是否在线
    val isOnLine: Boolean
        get() = roomStatus == 1

    /**
     * Stores the raw type value of InvisibilityType.NONE, not the enum itself.
     */
    @SerializedName("invisibility_type")
    var invisibilityType = InvisibilityType.NONE.type

    @SerializedName("in_my_black")
    var inMyBlack = false//是否在我的黑名单
    @SerializedName("has_been_black")
    var hasBeenBlack = false//是否被拉黑
    @SerializedName("official_certification")
    var officialCertification: OfficialCertification? = null

    @SerializedName("live_easemob_username")
    var liveEasemobUserName: String = ""

    @SerializedName("sirdax_info")
    var sirdaxInfo: SirdaxItem? = null

    @SerializedName("ip_area")
    var ipArea = ""

    @SerializedName("weibo_info")
    var weiboInfo: WeiboInfoItem? = null

    @SerializedName("headdress")
    var headdress: String? = null

    @SerializedName("head_card_icon")
    var headCardIcon: String? = null


    @SerializedName("film_account_id")
    var filmAccountId: String = ""

    /**
     * True only for sex 1; the default 0 and every other value give false.
     */
    val isMale: Boolean
        get() = sex == 1

    @SerializedName("is_invisibility")
    var isInvisibility: Boolean = false


    /**
     * 个人资料卡上面的背景图
     */
    var background: String? = null

    /**
     * 守护
     */
    @SerializedName("gift_wall_item")
    var giftWallItem: CardGiftWallItem? = null

    /**
     * 车辆
     */
    var car: CarItem? = null

    /**
     * 修改资料-地区
     */
    @JsonAdapter(ModifyArea.ModifyAreaAdapter::class)
    var area: ModifyArea? = null
        private set
}
