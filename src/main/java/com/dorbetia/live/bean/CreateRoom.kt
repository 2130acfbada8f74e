/*
 * Gson-mapped result of creating a room, carrying push and message URLs, the caller's id, an
 * optional Room, KTV stream details and RTC info. Callers can read most fields but not write them,
 * and rtcInfo is the only one with a public setter.
 */
package com.dorbetia.live.bean

import com.dorbetia.live.base.bean.ExtraPkBean
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.network.api.RtcInfo
import com.google.gson.annotations.SerializedName

class CreateRoom {
    @SerializedName("push_url")
    val pushUrl:String = ""
    @SerializedName("msg_url")
    val msgUrl:String= ""
    @SerializedName("my_id")
    val myId:String = ""
    val tips:String = ""
    val extra:String = ""
    var room: Room?= null
        private set
    var duration = 0
        private set
    @SerializedName("ktv_stream_id")
    val ktvStreamId:String = ""
    @SerializedName("ktv_streamer_push_url")
    val ktvStreamerPushUrl:String = ""
    @SerializedName("is_ban_ar")
    var isBanAr = false
        private set
    @SerializedName("is_audio_ktv")
    var isAudioKtv = false
        private set

    @SerializedName("rtc_info")
    var rtcInfo: RtcInfo = RtcInfo(roomSdkValue = 1)

    data class Extra(
        @SerializedName("pk") val pkBean: ExtraPkBean?
    )
}
