/*
 * Holds a user's profile, balances, auth and settings as Gson maps them from server JSON, with
 * alternate keys and a custom adapter for area. Getters derive state from the fields: VIP from the
 * two day counts, login from the token, auth from authMobile and authStatus, and visibility and
 * push switches from bits of permissions. clone gives a shallow copy, while copy goes through a
 * JSON round trip.
 */
package com.dorbetia.live.base.bean

import com.dorbetia.live.base.AuthStatusConst
import com.dorbetia.live.base.bean.account.ModifyArea
import com.dorbetia.sawa.base.extension.gson
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 用户信息
 */
open class UserInfo : Cloneable {

    /**
     * Gson reads either key into this field but writes it back as salary.
     */
    @SerializedName(value = "salary", alternate = ["streamer_salary"])
    var salary = 0 //工资
    @SerializedName("coins")
    var coins = 0 // 金币

    @SerializedName("gemstones")
    var gemstones = 0 // 钻石

    @SerializedName("vip_days")
    var vipDays = 0
    @SerializedName("svip_days")
    var svipDays = 0
    var buid = -1 //布豆流水号id
    @SerializedName("suid")
    var sirdaxUid = -1 //sirdax流水号id
    var nickname = ""
    var notice: String? = null
    var sex = -1
    var icon = ""
    var background: String? = null

    @SerializedName("vip_end_date")
    var vipEndDate = ""//vip时间 string
    @SerializedName("svip_end_date")
    var svipEndDate = "" //svip结束时间
    /**
     * Same dual-key rule as salary: open_id also fills this field.
     */
    @SerializedName(value = "openid", alternate = ["open_id"])
    var openid = "" //微信id
    @SerializedName("token")
    var token: String = ""
    @SerializedName("account_id")
    var accountId: String = "" //资源id
    var mobile: String = "" //电话
    var alipay: String = "" //支付宝
    var born = "" //生日 1991-10-08
    /**
     * Parsed and written through ModifyAreaAdapter instead of Gson's reflective mapping.
     */
    @JsonAdapter(ModifyArea.ModifyAreaAdapter::class)
    var area: ModifyArea? = null //空代表未设置 由前端决定是否加载地区字段
    var isAnchorOnAir = false //是否主播正在直播
    var teenager = false // 是否是青少年模式开启
    var is143xFirstLogin = false //是否143x版本第一次登陆
    var banModifySex = false //是否禁止更改性别
    var banModifySexMsg = ""
    var isMgr = false //运营

    var diamonds = 0 //钻石

    @SerializedName("head_card_icon")
    var headCardIcon: String? = null //头卡
    @SerializedName("headdress")
    var headdress: String? = null //头饰

    @SerializedName("account_level")
    var accountLevel: AccountLevel? = null //等级

    var cash = 0 //现金
    @SerializedName("union_id")
    var unionId = ""
    @SerializedName("rongyun_userid")
    var imUserId = ""
    @SerializedName("live_easemob")
    var easemob: EasemobItem? = null

    @SerializedName("auth_status")
    var authStatus = 0 //鉴权字段

    @SerializedName("verified_phone_number")
    var authMobile = "" // 已经过手机号验证,且验证的手机号码，如果该字段为空认为用户未通过手机验证

    @SerializedName("yesterday_award_coins")
    var yesterdayAwardCoins = 0 //昨日获得靓币

    @SerializedName("star_level")
    var starLevel: AccountLevel? = null //等级

    var permissions: Int = 0 //权限开关

    @SerializedName("is_real_buid")
    var realBuid = false // 是否是真实的主播

    /**
     * Object.clone copies fields shallowly, so area, accountLevel, starLevel and easemob stay
     * shared with the source; use copy() for separate instances.
     */
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * True when either count is positive, e.g. vipDays 0 and svipDays 3 gives true.
     */
    val isVip: Boolean
        get() = vipDays > 0 || svipDays > 0
    /**
     * Login state rests only on a non-empty token; the last three permission getters also switch
     * on it.
     */
    val isLogin: Boolean
        get() = token.isNotEmpty()

    fun isMobileAuth(): Boolean {
        return authMobile.isNotEmpty()
    }

    fun isRealAuth(): Boolean {
        // How authStatus codes map to a real person is decided by AuthStatusConst.
        return AuthStatusConst.isRealPerson(authStatus)
    }

    // 手机号验证且实名认证
    fun isAllAuth(): Boolean {
        return isMobileAuth() && isRealAuth()
    }

    override fun toString(): String {
        return ("[id:" + accountId + ",icon:" + icon + ",open_id:" + openid +
                "token:" + token + ",nickname:" + nickname + ",sex:" + sex +
                ",born:" + born + ",vip_days:" + vipDays + ",vip_end_date:" + vipEndDate + ",buid:" + buid +
                ",is_real_buid:" + realBuid +
                ",coins:" + coins + ",diamonds:" + diamonds + ",gemstones:" + gemstones + ",steamer_salary:" + salary +
                ",yesterday_award_coins:" + yesterdayAwardCoins +
                ",mobile:" + mobile + ",alipay:" + alipay + ",cash:" + cash + ",union_id:" + unionId +
                ",auth_status:" + authStatus + "]")
    }

    //是否显示关注列表
    val isShowFollowList: Boolean
        get() = permissions and SPY_MY_LEADER != 0

    //是否显示粉丝列表
    val isShowFansList: Boolean
        get() = permissions and SPY_MY_FOLLOWER != 0

    //是否显示朋友列表
    val isShowFriend: Boolean
        get() = permissions and SPY_MY_FRIEND != 0

    //是否显示动态
    val isShowSocial: Boolean
        get() = permissions and IS_SHOW_SIRDAX != 0

    /**
     * Each flag getter masks permissions with one bit, e.g. permissions 768 sets bits 8 and 9, so
     * isShowSocial and isShowWeibo are true and the rest false.
     */
    val isShowWeibo: Boolean
        get() = permissions and IS_SHOW_WEIBO != 0

    //是否接收PGS推送
    val isReceiveOfficialPush: Boolean
        get() = permissions and SPY_PUSH_OFFICIAL != 0

    //是否接收在线好友推送
    val isReceiveOnlinePush: Boolean
        get() = permissions and SPY_PUSH_ONLINE != 0

    //是否别人送礼都是单独显示
    val isOtherGiftShow: Boolean
        get() = if (isLogin) {
            // Logged in, bit 5 (32) decides; logged out, this is true whatever permissions holds.
            permissions and IS_GIFT_SHOW != 0
        } else {
            true
        }

    val isVisibility: Boolean //是否显示在他人列表
        get() = if (isLogin) {
            // Same login fallback as isOtherGiftShow, using bit 6 (64).
            permissions and IS_VISIBILITY != 0
        } else {
            true
        }

    /**
     * 评论悬浮是否是关闭状态
     */
    val isCloseCommentFloat: Boolean
        get() = if (isLogin) permissions and IS_CLOSE_COMMENT_FLOAT != 0 else true

    /**
     * Serializes with this object's runtime type but parses back as plain UserInfo, so nested
     * objects are new instances and any subclass fields or type are lost.
     */
    fun copy(): UserInfo {
        val jsonStr = gson.toJson(this)
        return gson.fromJson(jsonStr, UserInfo::class.java)
    }

    /**
     * Bit masks for permissions; each is a distinct power of two so they combine with or, e.g.
     * SPY_MY_FOLLOWER or IS_VISIBILITY is 65. Bits 0 to 9 are all used.
     */
    companion object {
        const val SPY_MY_FOLLOWER = 1 shl 0 // 可看我的粉丝
        const val SPY_MY_LEADER = 1 shl 1 // 可看我的关注
        const val SPY_MY_FRIEND = 1 shl 2 // 可看我的朋友
        const val SPY_PUSH_ONLINE = 1 shl 3 // 可收朋友在线信息推送
        const val SPY_PUSH_OFFICIAL = 1 shl 4 // 可收官方消息推送
        const val IS_SHOW_SIRDAX = 1 shl 8 // 是否显示动态房
        const val IS_SHOW_WEIBO = 1 shl 9
        const val IS_GIFT_SHOW =
            1 shl 5 //是否单独显示他人送礼，别人送礼是否单独显示   1：单独显示  0：合并显示
        const val IS_VISIBILITY =
            1 shl 6 //是否显示在他人列表，是否显示在他人可看朋友列表    1：显示  0：不显示
        const val IS_CLOSE_COMMENT_FLOAT = 1 shl 7 //评论悬浮是否是关闭状态 1：一直是关闭状态  0：默认状态
    }
}
