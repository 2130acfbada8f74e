/*
 * Holds one server-reported KTV chorus room state, which Gson or kotlinx.serialization can decode,
 * and turns it into the objects the rest of the KTV code uses. Flat snake_case keys fill the
 * scalar fields, and the background and each seat field are decoded by their own Gson adapters.
 * Three mapping methods then project the decoded state: toMusicInfo for the current song and its
 * owner, toFunctionInfo for the ordering and chorus settings, and toSeatList for the seats. The
 * mappers only read fields, so they can run in any order and any number of times on a decoded
 * instance.
 */
package com.dorbetia.live.bean

import com.dorbetia.live.bean.propertymap.bean.Property
import com.dorbetia.live.party.propertymap.LiveRoomBackgroundDeserializer
import com.dorbetia.network.api.LiveRoomBackground
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KTVChorusServerStatus(
    @SerializedName("order_status")
    @SerialName("order_status")
    val ktvStage: Int = 0,

    @SerializedName("play_status")
    @SerialName("play_status")
    val playStatus: Int = 0,

    @SerializedName("order_id")
    @SerialName("order_id")
    val orderId: Int = 0,

    @SerializedName("owner_uid")
    @SerialName("owner_uid")
    val ownerUid: String = "",

    @SerializedName("music_volume")
    @SerialName("music_volume")
    val musicVolume: Int = 0,

    @SerializedName("voice_volume")
    @SerialName("voice_volume")
    val voiceVolume: Int = 0,

    @SerializedName("chorus_volume")
    @SerialName("chorus_volume")
    val chorusVolume: Int = 0,

    @SerializedName("is_origin_audio")
    @SerialName("is_origin_audio")
    val isOriginAudio: Boolean = false,

    @SerializedName("music_id")
    @SerialName("music_id")
    val musicId: Int = 0,

    @SerializedName("enable_order_chorus")
    @SerialName("enable_order_chorus")
    val enableOrderChorus: Boolean = true,

    @SerializedName("enable_order")
    @SerialName("enable_order")
    val enableOrder: Boolean = true,

    @SerializedName("order_pay_type")
    @SerialName("order_pay_type")
    val orderPayType: Int = 0,

    @SerializedName("chorus_pay_type")
    @SerialName("chorus_pay_type")
    val chorusPayType: Int = 0,

    @SerializedName("music_url")
    @SerialName("music_url")
    val musicUrl: String = "",

    @SerializedName("cover_url")
    @SerialName("cover_url")
    val coverUrl: String = "",

    @SerializedName("music_name")
    @SerialName("music_name")
    val musicName: String = "",

    @SerializedName("music_time")
    @SerialName("music_time")
    val musicTime: Long = 0L,

    @SerializedName("lrc_url")
    @SerialName("lrc_url")
    val lrcUrl: String = "",

    @SerializedName("owner_nickname")
    @SerialName("owner_nickname")
    val ownerNickname: String = "",

    @SerializedName("owner_avatar")
    @SerialName("owner_avatar")
    val ownerAvatar: String = "",

    @SerializedName("order_gift_url")
    @SerialName("order_gift_url")
    val orderGiftUrl: String = "",

    @SerializedName("order_cost")
    @SerialName("order_cost")
    val orderCost: Int = 0,

    @SerializedName("chorus_gift_url")
    @SerialName("chorus_gift_url")
    val chorusGiftUrl: String = "",

    @SerializedName("chorus_cost")
    @SerialName("chorus_cost")
    val chorusCost: Int = 0,

    @SerializedName("participant_list")
    @SerialName("participant_list")
    val participantList: String = "",

    @SerializedName("max_seat_num")
    @SerialName("max_seat_num")
    val MaxSeatNum: Int = 0,

    @SerializedName("enable_ktv_receive_gift")
    @SerialName("enable_ktv_receive_gift")
    var enableKtvReceiveGift: Boolean = false,

    @JsonAdapter(LiveRoomBackgroundDeserializer::class)
    @SerializedName("background")
    @SerialName("background")
    var roomBackground: LiveRoomBackground? = null,

    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat0: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(0),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat1: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(1),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat2: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(2),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat3: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(3),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat4: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(4),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat5: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(5),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat6: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(6),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat7: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(7),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat8: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(8),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat9: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(9),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat10: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(10),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat11: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(11),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat12: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(12),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat13: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(13),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat14: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(14),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat15: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(15),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat16: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(16),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat17: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(17),
    @JsonAdapter(LiveRoomAudioKtvSeatDeserializer::class)
    var seat18: LiveRoomAudioKtvSeat = LiveRoomAudioKtvSeat.empty(18),
    var copyVersion: Int = 0,
) : Property() {
    // Arguments are passed by position, so their order must match the ChorusMusicInfo constructor.
    // ownerUid fills two adjacent slots and the fixed text "no_stream" fills the fourth, so
    // neither of those slots takes a separate payload value. Swapping two fields of the same type,
    // such as musicVolume and voiceVolume, would still compile but would exchange their values.
    fun toMusicInfo(): ChorusMusicInfo =
        ChorusMusicInfo(
            orderId,
            ownerUid,
            ownerUid,
            "no_stream",
            musicVolume,
            voiceVolume,
            chorusVolume,
            playStatus,
            musicId,
            isOriginAudio,
            musicUrl,
            coverUrl,
            musicName,
            musicTime,
            lrcUrl,
            ownerAvatar,
            ownerNickname,
            participantList
        )

    // roomId and stage come from the caller, not from this object, and ktvStage is not read here.
    // The other nine arguments are positional copies of the ordering and chorus settings, ending
    // with enableKtvReceiveGift. Because that field is a var, its value is taken at call time,
    // after any change made since decoding.
    fun toFunctionInfo(roomId: Int, stage: KTVStage): KTVFunctionInfo =
        KTVFunctionInfo(
            roomId,
            stage,
            enableOrderChorus,
            enableOrder,
            orderPayType,
            chorusPayType,
            orderGiftUrl,
            orderCost,
            chorusGiftUrl,
            chorusCost,
            enableKtvReceiveGift
        )

    // Occupied seats only, ordered by seat position
    fun toSeatList(): List<LiveRoomAudioKtvSeat> = listOf(
        seat0,
        seat1,
        seat2,
        seat3,
        seat4,
        seat5,
        seat6,
        seat7,
        seat8,
        seat9,
        seat10,
        seat11,
        seat12,
        seat13,
        seat14,
        seat15,
        seat16,
        seat17,
        seat18)
        .filter { it.status != LiveRoomAudioKtvSeatStatus.Empty }
        .sortedBy { it.seatNo }
}
