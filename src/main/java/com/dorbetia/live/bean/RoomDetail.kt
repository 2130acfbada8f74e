/*
 * Holds one live room's state as seen by the current user, filled from JSON by either Gson or
 * kotlinx.serialization, since each renamed field carries both name annotations. The getters tie
 * fields together: myId against the room's streamer account gives the streamer or audience role,
 * and a pull URL looked up in pullSettings gives its definition level. Fields are mutable with
 * defaults, so keys missing from the payload leave empty strings, false or null.
 * kotlinx.serialization skips pk and commentLottery.
 */
package com.dorbetia.live.bean

import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.bean.room.RoomRole2
import com.dorbetia.live.bean.call.LivePkRecordItem
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.live.status.bean.room.LivePullSettingItem
import com.dorbetia.network.api.LiveRoomGetFullStatusRspMsg
import com.dorbetia.network.api.RtcInfo
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 直播间信息
 */
@Serializable
class RoomDetail() {
    var room: Room = Room()

    @SerializedName("pull_url")
    @SerialName("pull_url")
    var pullUrl: String = "" //直播流地址

    /**
     * Gson writes fields by reflection and can store null here despite the non-null type; the
     * getter turns that into an empty list so getUrlLevel can always iterate.
     */
    @SerializedName("pull_settings")
    @SerialName("pull_settings")
    var pullSettings: List<LivePullSettingItem> = emptyList() //拉流地址，以及拉流相关设置信息
        get() = field ?: emptyList()

    @SerializedName("force_pull_url")
    @SerialName("force_pull_url")
    var forcePullUrl: Boolean = false

    @SerializedName("push_level")
    @SerialName("push_level")
    var pushLevel: Int = 0 // 推流档位，具体含义看 com.dorbetia.live.push.base.DefinitionLevel

    @SerializedName("msg_url")
    @SerialName("msg_url")
    var msgUrl: String = "" //消息地址

    /**
     * An empty value makes isStreamer false whatever the room holds.
     */
    @SerializedName("my_id")
    @SerialName("my_id")
    var myId: String = "" //谁进入的直播间，就是自己

    @SerializedName("my_role")
    @SerialName("my_role")
    @Deprecated("这个字段有问题，请勿使用")
    var myRole: Int = 0

    @SerializedName("iam_room_manager")
    @SerialName("iam_room_manager")
    var iAmRoomManager: Boolean = false            //我是否是房间管理员

    @SerializedName("iam_platform_manager")
    @SerialName("iam_platform_manager")
    var iAmPlatformManager: Boolean = false        //我是否是平台管理员

    var tips: String = "" //房间提示

    @SerializedName("zego_sid")
    @SerialName("zego_sid")
    var zegoSid: String = "" //房间id

    // 交友房相关
    @SerializedName("is_party_living")
    @SerialName("is_party_living")
    var isPartyLiving: Boolean = false             //主播房是否正在交友

    // KTV
    @SerializedName("is_audio_ktv")
    @SerialName("is_audio_ktv")
    var isAudioKtv: Boolean = false                // 是否 KTV

    // 语音房
    @SerializedName("is_voice")
    @SerialName("is_voice")
    var isChatRoom: Boolean = false                // 是否语音房

    @SerializedName("is_ban_share")
    @SerialName("is_ban_share")
    var isBanShare: Boolean = false                // 禁止分享按钮

    // 回放相关
    @SerializedName("is_ban_record")
    @SerialName("is_ban_record")
    var isBanRecord: Boolean = false                //是否禁止直播回放

    /**
     * Stays null when the payload has no rtc_info.
     */
    @SerializedName("rtc_info")
    @SerialName("rtc_info")
    var rtcInfo: RtcInfo? = null

    /**
     * 当前 PK 信息；没有 PK 时为 null
     */
    @Transient
    var pk: LivePkRecordItem? = null

    @SerializedName("calling_url")
    @SerialName("calling_url")
    var callingUrl: String = "" //连线对方的拉流地址

    /**
     * Unlike pullSettings this list has no empty-list fallback, so callers must handle null.
     */
    @SerializedName("calling_pull_settings")
    @SerialName("calling_pull_settings")
    var callingPullSettings: List<LivePullSettingItem>? = null //连线对方的拉流设置

    @SerializedName("calling_room")
    @SerialName("calling_room")
    var callingRoom: Room? = null //连线对方的房间

    @SerializedName("call_zego_id")
    @SerialName("call_zego_id")
    var callZegoId: String = "" //连线对方的流id

    var tag: String = "" //调试用的tag

    var duration: Int = 0 //回放视频的时长，秒

    var extra: String = "" //调试用的json

    @SerializedName("push_url")
    @SerialName("push_url")
    var pushUrl: String = "" //推流地址

    @SerializedName("ktv_stream_id")
    @SerialName("ktv_stream_id")
    var ktvStreamId: String = "" //KTV用的

    /**
     * Starts as an empty list with capacity 2; both the list and its items may be null after
     * decoding.
     */
    @SerializedName("calling_audiences")
    @SerialName("calling_audiences")
    var callAudiences: ArrayList<CallingAudienceItem?>? = ArrayList(2)

    // 多连线信息
    @SerializedName("vip_seat_num")
    @SerialName("vip_seat_num")
    @Volatile
    var vipSeatNum: Int = 0
        get() = if (field <= 0) 0 else field

    // PK，礼物连送信息
    @SerializedName("room_full_status")
    @SerialName("room_full_status")
    var roomStatus: LiveRoomGetFullStatusRspMsg? = null

    // 抽奖信息
    @SerializedName("comment_lottery")
    @Transient
    var commentLottery: List<LiveRoomCommentLottery?>? = null

    // 官方身份
    @SerializedName("official_show")
    @SerialName("official_show")
    var officialShow: LiveRoomOfficialShow? = null

    /**
     * Only these three fields are set; every other field keeps its default from the no-argument
     * constructor.
     */
    constructor(room: Room, pushUrl: String = "", msgUrl: String = "") : this() {
        this.room = room
        this.pushUrl = pushUrl
        this.msgUrl = msgUrl
    }

    /**
     * The empty check stops a match when both myId and the streamer account id are empty strings,
     * e.g. "" == "" would otherwise make every viewer the streamer.
     */
    val isStreamer: Boolean
        get() = myId.isNotEmpty() && room.streamer.accountId == myId

    /**
     * Only two roles come out; the room and platform manager flags are not considered here.
     */
    val myRole2: RoomRole2
        get() = if (isStreamer) RoomRole2.Streamer else RoomRole2.Audience

    val streamerId: String
        get() = room.streamer.accountId

    /**
     * Compares URLs by exact string equality and takes the first matching setting, so duplicate
     * URLs resolve to the earlier entry.
     */
    fun getUrlLevel(url: String): Int {
        // With no match, e.g. url "b" when the settings list only "a", or with an empty list, the
        // result is DefinitionLevel.Normal.value.
        return pullSettings.firstOrNull { it.pullUrl == url }?.level ?: DefinitionLevel.Normal.value
    }

    /**
     * 是否正在连线（双人视频）
     */
    fun isDoubleCall(): Boolean = room.isDoubleCall()

    /**
     * 未连线（主播单人）: no call, PK or party is running, so a gift can only go to the streamer.
     */
    val isSingleCall: Boolean
        get() = room.callStatus == Room.RoomCallStatus.NONE

    /**
     * 连线对方的拉流地址; from names the caller for the log.
     */
    fun getCallingUrl(from: String): String {
        // Logs the caller's tag with the current value on every call; the field itself is returned
        // unchanged.
        L.d("RoomDetail") { "getCallingUrl: [$from] callingUrl=$callingUrl" }
        return callingUrl
    }

    override fun toString(): String {
        // Lists only the room, URLs, myId and call audiences; other fields are left out.
        return "{room=$room, pullUrl='$pullUrl', msgUrl='$msgUrl', myId='$myId, pushUrl=$pushUrl', callAudiences='$callAudiences'}"
    }
}
