/*
 * Models a live-streaming room as a bean that kotlinx.serialization and Gson both fill, with
 * paired annotations mapping snake_case keys such as audience_count onto the properties. Room
 * status and call state are plain Ints limited to constants in nested objects and checked by
 * IntDef annotations. Predicate methods turn those Ints, the red-packet list and a system switch
 * into display flags. update copies refreshed server data into an existing instance that has the
 * same id, and the Parcelable part moves a single int through a Parcel.
 */
package com.dorbetia.live.base.bean.room

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.status.bean.room.LiveRoomExtraItem
import com.dorbetia.network.api.LiveRoomCategoryItem
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 直播间
 */
@Serializable
open class Room() : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Room> = object : Parcelable.Creator<Room> {
            // Reads the one int that writeToParcel writes, which keeps the parcel position in
            // step. The Room it returns keeps the defaults set by its no-arg constructor.
            override fun createFromParcel(parcel: Parcel) = Room().apply {
                parcel.readInt()
            }

            override fun newArray(size: Int) = arrayOfNulls<Room>(size)
        }
    }

    /**
     * Both lookups return an empty string for a value outside the four constants, so
     * getStatusName(5) gives "".
     */
    object RoomStatus {
        const val BAN = 0

        const val ONLINE = 1

        const val OFFLINE = 2

        const val AFK = 3

        @JvmStatic
        fun getStatusName(@RoomStatusDef status: Int): String = when (status) {
            BAN -> "被封禁"
            ONLINE -> "正在开播"
            OFFLINE -> "不在播"
            AFK -> "AFK 暂时离开"
            else -> ""
        }

        @JvmStatic
        fun getSaName(@RoomStatusDef status: Int): String = when (status) {
            BAN -> "ban"
            ONLINE -> "live"
            OFFLINE -> "nolive"
            AFK -> "afk"
            else -> ""
        }
    }

    /**
     * isDoubleCall, isPk and isParty read callStatus against these values.
     */
    object RoomCallStatus {
        const val NONE = 0
        const val CONNECTING = 1
        const val PK = 2
        const val PARTY = 3
    }

    /**
     * Lint uses these IntDef annotations to flag Int arguments and properties that are not one of
     * the listed constants, and RUNTIME retention also keeps them visible to reflection.
     */
    @IntDef(
        RoomStatus.BAN,
        RoomStatus.ONLINE,
        RoomStatus.OFFLINE,
        RoomStatus.AFK,
    )
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
    annotation class RoomStatusDef

    @IntDef(
        RoomCallStatus.NONE,
        RoomCallStatus.CONNECTING,
        RoomCallStatus.PK,
        RoomCallStatus.PARTY,
    )
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
    annotation class CallStatusDef;

    /**
     * Both secondary constructors call the no-arg constructor first, so every property initializer
     * runs before the given fields are overwritten.
     */
    constructor(id: Int, title: String) : this() {
        this.id = id
        this.title = title
    }

    constructor(id: Int, streamer: Streamer, title: String, cover: String, hot: Int, @RoomStatusDef status: Int) : this() {
        this.id = id
        this.streamer = streamer
        this.title = title
        this.cover = cover
        this.hot = hot
        this.status = status
    }

    /**
     * 房间ID
     */
    var id = 0

    /**
     * 主播
     */
    var streamer = Streamer()
        get() = field ?: Streamer()

    /**
     * 标题
     */
    var title = ""

    /**
     * 封面
     */
    var cover = ""

    /**
     * 热度
     */
    var hot = 0

    /**
     * 人数
     */
    @SerialName(value = "audience_count")
    @SerializedName("audience_count")
    var audienceCount = 0

    /**
     * 周星排名
     */
    var ranking = 0

    /**
     * 状态
     */
    @RoomStatusDef
    var status = 0

    /**
     * Holds a RoomCallStatus value and starts at NONE, so a payload without call_status reads as
     * no call.
     */
    @SerialName(value = "call_status")
    @SerializedName("call_status")
    var callStatus = RoomCallStatus.NONE

    @SerialName(value = "is_film")
    @SerializedName("is_film")
    var isFilm = false

    @SerialName(value = "is_audio_ktv")
    @SerializedName("is_audio_ktv")
    var isKtv = false

    @SerialName(value = "is_voice")
    @SerializedName("is_voice")
    var isVoiceRoom = false

    /**
     * The setter takes the new list reference as it is, so update makes this room share its icons
     * list with the source room.
     */
    var icons: ArrayList<RoomIcon> = arrayListOf()
        get() = field ?: arrayListOf()

    @SerialName("offline_tips")
    @SerializedName("offline_tips")
    var offlineTips: String = ""

    /**
     * 一些额外的信息
     */
    @SerialName("extra")
    @SerializedName("extra")
    var extra: LiveRoomExtraItem? = null

    /**
     * 房间分类
     */
    @SerialName("categories")
    @SerializedName("categories")
    var categories: List<LiveRoomCategoryItem>? = null

    /**
     * 距离
     */
    var distance: String = ""

    /**
     * 是否有红包任务
     */
    var redpacket: Int = 0

    /**
     * 红包任务列表
     */
    @SerialName("redpacket_array")
    @SerializedName("redpacket_array")
    var redpacketArr: List<LiveRedpacketItem>? = null

    /**
     * 是否有百万豪车抽奖
     */
    @SerialName("lottery_ing")
    @SerializedName("lottery_ing")
    var lotteryIng: Boolean = false

    /**
     * 粉丝团名称
     */
    @SerialName("fans_name")
    @SerializedName("fans_name")
    var fansName: String = ""

    /**
     * PK 轮次
     */
    @SerialName("pk_rank")
    @SerializedName("pk_rank")
    var pkRank: PkRankItem? = null

    /**
     * 是否隐身入场
     */
    @SerialName("is_invisibile")
    @SerializedName("is_invisibile")
    var isInvisibile: Boolean = false

    /**
     * 记录这个房间的来源
     */
    @kotlinx.serialization.Transient
    var source: RoomJoinSource? = null

    /**
     * 是否是资源位
     */
    var isResourcePos = false

    /**
     * 是否是占位 room
     */
    var placeholder = false

    /**
     * True only for ONLINE, so an AFK room counts as not online.
     */
    fun isOnline(): Boolean = status == RoomStatus.ONLINE

    /**
     * 获取房间当前状态名称，在[RoomStatus]中定义
     */
    fun getStatusName() = RoomStatus.getStatusName(status)

    /**
     * Returns false when extra is null.
     */
    fun isSupportLand() = extra?.isSupportLand() ?: false

    /**
     * Two Rooms are equal when id and status match, and every other field is ignored. With id 7,
     * an ONLINE copy and an OFFLINE copy are unequal. A non-Room argument falls back to identity
     * comparison through Any.equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Room) other.id == this.id && other.status == this.status else super.equals(other)
    }

    /**
     * Looks at redpacketArr and not the redpacket Int, so a null or empty list gives false.
     */
    fun hasRedpacket() = (redpacketArr?.size ?: 0) > 0

    /**
     * Both the server flag and the SysProperties.millionCarShowEntry switch must be true.
     */
    fun hasLottery() = lotteryIng && SysProperties.millionCarShowEntry.get()

    /**
     * 上麦状态
     */
    fun isDoubleCall() = callStatus == RoomCallStatus.CONNECTING
            || callStatus == RoomCallStatus.PK

    /**
     * PK passes both isPk and isDoubleCall, while PARTY passes only isParty.
     */
    fun isPk() = callStatus == RoomCallStatus.PK
    fun isParty() = callStatus == RoomCallStatus.PARTY

    /**
     * 同一张卡片，显示`上麦标签`与`红包任务`
     */
    fun isBothTag() = hasRedpacket() && isDoubleCall()

    /**
     * Does nothing when the ids differ. Lists and objects are assigned by reference, not copied.
     * lotteryIng, source, isResourcePos and placeholder are not assigned here, so they keep their
     * current values.
     */
    fun update(newRoom: Room) {
        if (this.id != newRoom.id) return
        title = newRoom.title
        offlineTips = newRoom.offlineTips
        cover = newRoom.cover
        streamer = newRoom.streamer
        hot = newRoom.hot
        audienceCount = newRoom.audienceCount
        ranking = newRoom.ranking
        status = newRoom.status
        icons = newRoom.icons
        callStatus = newRoom.callStatus
        extra = newRoom.extra
        categories = newRoom.categories
        distance = newRoom.distance
        redpacket = newRoom.redpacket
        redpacketArr = newRoom.redpacketArr
        fansName = newRoom.fansName
        pkRank = newRoom.pkRank
        isInvisibile = newRoom.isInvisibile
        isFilm = newRoom.isFilm
        isKtv = newRoom.isKtv
        isVoiceRoom = newRoom.isVoiceRoom
    }

    /**
     * Prints only id, title and status.
     */
    override fun toString(): String {
        return "Room(id=$id, title='$title', status=$status)"
    }

    override fun describeContents(): Int = 0

    /**
     * Open, so a subclass can return false here, while the base Room always reports true.
     */
    open fun isCard() = true

    /**
     * Writes only a single int, and createFromParcel reads it back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
