/*
 * Holds one chorus status record whose fields Gson fills from snake_case JSON keys, and splits it
 * into two narrower views. toMusicInfo copies the song, singer and volume fields. toFunctionInfo
 * copies the on/off switches, pay types and gift prices together with a room ID the caller
 * supplies. Neither method reads anything but this record's own fields, so they can be called in
 * any order.
 */
package com.dorbetia.live.bean

import com.dorbetia.live.bean.propertymap.bean.Property
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can then leave keys absent from the JSON at these values, for example a missing
 * enable_order_song stays true.
 */
data class ChorusMusicServerStatus(
    @SerializedName("is_active")
    val isActive: Boolean = false, //是否有对唱进行中
    @SerializedName("order_id")
    val orderId: Int = 0, //点唱的订单ID
    @SerializedName("owner_uid")
    val ownerUid: String = "", //点唱人uid
    @SerializedName("singer_uid")
    val singerUid: String = "", //主播uid
    @SerializedName("singer_stream_id")
    val singerStreamId: String = "", //主播流ID
    @SerializedName("music_volume")
    val musicVolume: Int = 0, //歌曲音量
    @SerializedName("voice_volume")
    val voiceVolume: Int = 0, //人声音量
    @SerializedName("music_id")
    val musicId: Int = 0,
    @SerializedName("enable_order_song")
    val enableOrderSong: Boolean = true, //是否可以点歌
    @SerializedName("enable_order_sing")
    val enableOrderSing: Boolean = true, //是否可以唱歌
    @SerializedName("order_pay_type")
    val orderPayType: Int = 0, //点歌付费类型
    @SerializedName("sing_pay_type")
    val singPayType: Int = 0, //跟唱付费类型
    @SerializedName("is_origin_audio")
    val isOriginAudio: Boolean = false, //是否原唱
    @SerializedName("music_url")
    val musicUrl: String = "", //音乐地址
    @SerializedName("cover_url")
    val coverUrl: String = "", //封面
    @SerializedName("music_name")
    val musicName: String = "", //歌名
    @SerializedName("music_time")
    val musicTime: Long = 0, //总时长
    @SerializedName("lrc_url")
    val lrcUrl: String = "", //歌词
    @SerializedName("owner_avatar")
    val ownerAvatar: String = "", //头像
    @SerializedName("owner_nickname")
    val ownerNickname: String = "", //用户昵称

    @SerializedName("self_sing_gift_url")
    val selfSingGiftUrl: String = "", //点歌送礼物URL
    @SerializedName("self_sing_cost")
    val selfSingCost: Int = 0,        //点歌价Cost

    @SerializedName("anchor_sing_gift_url")
    val anchorSingGiftUrL: String = "",//点歌价，送礼物 URL
    @SerializedName("anchor_sing_cost")
    val anchorSingCost: Int = 0,       //主播点给别人,送的礼物价格
) : Property() {

    fun toMusicInfo(): ChorusMusicInfo{
        // Fields are copied one to one except two: chorusVolume is filled from voiceVolume, so
        // both start equal, and playStatus is fixed at 1 whatever the record holds; isActive and
        // the pay and price fields are not carried over.
        return ChorusMusicInfo(
            orderId = orderId,
            ownerUid = ownerUid,
            singerUid = singerUid,
            singerStreamId = singerStreamId,
            musicVolume = musicVolume,
            voiceVolume = voiceVolume,
            chorusVolume = voiceVolume,
            playStatus = 1,
            musicId = musicId,
            isOriginAudio = isOriginAudio,
            musicUrl = musicUrl,
            coverUrl = coverUrl,
            musicName = musicName,
            musicTime = musicTime,
            lrcUrl = lrcUrl,
            ownerAvatar = ownerAvatar,
            ownerNickname = ownerNickname
        )
    }

    fun toFunctionInfo(roomId: Int): ChorusFunctionInfo {
        // roomId is not part of the JSON record, so the caller must pass it; everything else,
        // including isActive, comes straight from this record, while the song, singer and volume
        // fields stay out.
        return ChorusFunctionInfo(
            roomId = roomId,
            isActive = isActive,
            enableOrderSong = enableOrderSong,
            enableOrderSing = enableOrderSing,
            orderPayType = orderPayType,
            singPayType = singPayType,
            selfSingGiftUrl = selfSingGiftUrl,
            selfSingCost = selfSingCost,
            anchorSingGiftUrL =  anchorSingGiftUrL,
            anchorSingCost = anchorSingCost
        )
    }
}
