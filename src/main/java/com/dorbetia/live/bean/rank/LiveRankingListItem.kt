package com.dorbetia.live.bean.rank

import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.base.bean.FansLevel
import com.dorbetia.live.base.bean.NobleBaseInfoItem
import com.dorbetia.live.base.bean.StreamerLevelItem
import com.dorbetia.live.base.bean.account.InvisibilityType
import com.dorbetia.live.base.bean.room.FortuneLevel
import com.google.gson.annotations.SerializedName

/**
 * 排行榜列表item
 * @property ranking            榜单序号
 * @property score              分值
 * @property id                 用户id，对应 userId
 * @property nickname           昵称
 * @property icon               头像
 * @property isActivity         用户是否活跃
 * @property isOnline           所选主播是否在线
 * @property roomId             直播房间ID
 * @property isFollowed         是否已经关注
 * @property isMyFans           是否是粉丝
 * @property isStreamer         是否是主播
 * @property fortuneLevel       财富等级
 * @property fansLevel          粉丝等级
 * @property accountLevel       用户等级
 * @property streamerLevel      主播等级
 * @property noble              用户贵族信息
 * @property isMe               是否是自己
 * @property sex                性别
 * @property invisibilityType   状态（匿身、隐身之类）
 * @property isInvisibility     是否处于某种状态
 * @property headdress          头饰
 * @property headCardIcon       头卡
 * @property isFans             是否是粉丝
 * @property isFriend           是否互关
 * @property isToFollow         是否要关注
 */
class LiveRankingListItem {
    var id = ""
    var nickname = ""
    var icon = ""

    @SerializedName("is_activity")
    var isActivity = false

    @SerializedName("is_online")
    var isOnline = false

    /**
     * Defaults to the NONE type, so a missing key reads as NONE.
     */
    @SerializedName("invisibility_type")
    var invisibilityType = InvisibilityType.NONE.type

    @SerializedName("room_id")
    var roomId = 0
    var sex = 0

    @SerializedName("is_followed")
    var isFollowed: Boolean = false

    @SerializedName("is_my_fans")
    var isMyFans: Boolean = false

    @SerializedName("is_streamer")
    var isStreamer: Boolean = false

    @SerializedName("is_me")
    var isMe: Boolean = false

    @SerializedName("fortune_level")
    var fortuneLevel: FortuneLevel? = null

    @SerializedName("fans_level")
    var fansLevel: FansLevel? = null

    @SerializedName("account_level")
    var accountLevel: AccountLevel? = null

    @SerializedName("streamer_level")
    var streamerLevel: StreamerLevelItem? = null

    @SerializedName("noble_info")
    var noble: NobleBaseInfoItem? = null

    @SerializedName("is_invisibility")
    var isInvisibility = false

    @SerializedName("headdress")
    var headdress: String? = null

    @SerializedName("head_card_icon")
    var headCardIcon: String? = null

    var ranking = 0
    var score = 0

    /**
     * Gson uses this no-arg constructor, so the field defaults above apply to missing keys.
     */
    constructor()
    /**
     * Builds a bare entry with only id, rank and score; all other fields keep their defaults.
     */
    constructor(id: String, ranking: Int, score: Int) {
        this.id = id
        this.ranking = ranking
        this.score = score
    }

    constructor(id: String, nickname: String, icon: String, ranking: Int, score: Int) {
        this.id = id
        this.nickname = nickname
        this.icon = icon
        this.ranking = ranking
        this.score = score
    }

    /**
     * Only sex 1 counts as male; the default 0 and any other value do not.
     */
    fun isMale(): Boolean {
        return sex == 1
    }

    fun isFans(): Boolean {
        return isMyFans
    }

    /**
     * Friend needs both directions: followed by me and also my fan.
     */
    fun isFriend(): Boolean {
        return isFollowed && isMyFans
    }

    fun isToFollow(): Boolean {
        return !isFollowed && !isMyFans
    }

    /**
     * Logs identity and rank fields only; level, noble and avatar data are left out.
     */
    override fun toString(): String {
        return "(id='$id', roomId=$roomId, nickname='$nickname', ranking=$ranking, score=$score, isStreamer=$isStreamer, isOnline=$isOnline)"
    }
}
