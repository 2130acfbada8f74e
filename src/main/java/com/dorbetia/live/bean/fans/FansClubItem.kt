/*
 * Describes one viewer's membership in one streamer's fans club, including experience, level,
 * status, identity and decorations. Gson fills it from snake_case keys, and isNotJoin derives
 * membership from status.
 */
package com.dorbetia.live.bean.fans

import com.dorbetia.live.base.bean.FansLevel
import com.dorbetia.live.base.bean.NobleBaseInfoItem
import com.dorbetia.live.base.bean.account.InvisibilityType
import com.google.gson.annotations.SerializedName

open class FansClubItem {

    /**
     * 总经验
     */
    @SerializedName("total_exp")
    var totalExp = 0

    /**
     * 本月经验
     */
    @SerializedName("month_exp")
    var monthExp = 0

    var level: FansLevel? = null

    /**
     * 状态: 是否加入
     */
    var status = 0

    @SerializedName("accompany_days")
    var accompanyDays = 0

    /**
     * 直播间id
     */
    @SerializedName("room_id")
    var roomId = 0

    @SerializedName("streamer_id")
    var streamerId = ""

    @SerializedName("noble_info")
    var noble: NobleBaseInfoItem? = null

    /**
     * 团名
     */
    @SerializedName("fans_name")
    var fansName = ""
    var nickname = ""
    var icon = ""

    @SerializedName("is_invisibility")
    var isInvisibility = false

    /** 隐身类型 [InvisibilityType] */
    @SerializedName("invisibility_type")
    var invisibilityType: Int = InvisibilityType.NONE.type

    /**
     * 头饰
     */
    @SerializedName("headdress")
    var headdress: String? = null

    /**
     * 头像框
     */
    @SerializedName("head_card_icon")
    var headCardIcon: String? = null

    /**
     * Only status 0 counts here; status 2 (FansStatusEnum.FROZEN) leaves this false and
     * FansClubDetail.isJoined false as well.
     */
    val isNotJoin: Boolean
        get() = status == 0
}
