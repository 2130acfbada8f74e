/*
 * Carries one audience member's room data as sent over the socket, read by Gson key names and also
 * marked for kotlinx serialization. Most fields are nullable or default to empty values, so
 * readers must handle keys that were not sent. The raw invisibility code is kept as an int and
 * turned into an enum on each read. The real icon and name sit beside the ones shown while the
 * account is hidden.
 */
package com.dorbetia.live.bean.socket

import kotlinx.serialization.Serializable
import com.dorbetia.network.api.RoomInvisibilityTypeEnum
import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.base.bean.ApproachBaseInfo
import com.dorbetia.live.base.bean.CarItem
import com.dorbetia.live.base.bean.FansLevel
import com.dorbetia.live.base.bean.NobleBaseInfoItem
import com.dorbetia.live.base.bean.account.OfficialCertification
import com.dorbetia.live.base.bean.room.FortuneLevel
import com.dorbetia.live.base.bean.room.RoomIcon
import com.google.gson.annotations.SerializedName

/**
 * 观众信息更新
 */
@Serializable
open class AudienceUpdate : BaseSocketData {
    // 用来判断展示清晰 im_send_msg.fbs:MsgId , 可用于消息排列: msgId of BaseSocketData
    var name = ""
    var icon = ""
    var role = 0
    @SerializedName("account_level")
    var accountLevel: AccountLevel? = null
    var car: CarItem? = null

    @SerializedName("fans_level")
    var fansLevel: FansLevel? = null

    @SerializedName("noble_info")
    var noble: NobleBaseInfoItem? = null

    @SerializedName("fortune_level")
    var fortuneLevel: FortuneLevel? = null

    @SerializedName("head_card_icon")
    var headCardIcon: String? = null

    // 用户关注或助理信息
    @SerializedName("approach")
    var approach: ApproachBaseInfo? = null

    /**
     * Stays false when the key is absent.
     */
    @SerializedName("is_invisibility")
    var isInvisibility = false

    @SerializedName("headdress")
    var headdress : String? = null

    /**
     * How the account is hidden in the room (raw invisibility_type code); null when not sent.
     */
    @SerializedName("invisibility_type")
    var invisibilityTypeValue: Int? = null

    /**
     * Scans every enum value on each access for one whose value equals the raw code; a null or
     * unknown code gives null.
     */
    val invisibilityType: RoomInvisibilityTypeEnum?
        get() = RoomInvisibilityTypeEnum.values().firstOrNull { it.value == invisibilityTypeValue }

    /**
     * The account's own icon and name, behind the ones shown while it is hidden.
     */
    @SerializedName("real_icon")
    var realIcon: String = ""

    @SerializedName("real_name")
    var realName: String = ""

    /**
     * 房间主播和本人房间外的头像框过期时间
     * 时间戳秒单位
     */
    @SerializedName("headdress_expire_at")
    var headdressExpireAt = 0

    //官方认证
    @SerializedName("official_certification")
    var officialCertification: OfficialCertification? = null

    /**
     * The no-argument constructor keeps the field defaults above when Gson fills in only the keys
     * it finds.
     */
    constructor() : super()

    /**
     * 房间标签
     */
    var icons: ArrayList<RoomIcon> = arrayListOf()
        get() = field ?: arrayListOf()

    /**
     * Passes only accountId to BaseSocketData, then sets the inherited msgId after the parent
     * constructor has run.
     */
    constructor(msgId: Int, accountId: String) : super(accountId) {
        this.msgId = msgId
    }
}
