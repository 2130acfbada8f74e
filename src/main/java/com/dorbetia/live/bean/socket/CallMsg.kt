/*
 * Call message from the socket, extending BaseSocketData with call, room, stream and toast fields
 * read by Gson. The status field is filled by the two-argument constructor and turned into a label
 * by statusName.
 */
package com.dorbetia.live.bean.socket

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.call.CallStatusEnum
import com.dorbetia.live.status.bean.room.LivePullSettingItem
import com.google.gson.annotations.SerializedName

class CallMsg : BaseSocketData {
    @SerializedName("call_by_me")
    var callByMe: Boolean = false
    @SerializedName("call_id")
    var callId = 0
    var hot = 0
    var room: Room? = null
    /** 主播 id */
    @SerializedName("streamer_id")
    var streamerId = ""

    /** 连线主播的拉流地址（RoomCallCmd） */
    @SerializedName("pull_url")
    var pullUrl = ""

    /** 主播分辨率配置 */
    @SerializedName("pull_settings")
    var pullSettings: List<LivePullSettingItem> = emptyList()

    @SerializedName("zego_sid")
    var zegoSid = ""

    var toast = ""

    //----------------逻辑辅助字段 start-------------------
    var status = 0
    //-----------------end---------------------

    constructor()

    /**
     * Builds a message locally without parsing, so other fields keep their defaults, such as an
     * empty pullUrl and a null room.
     */
    constructor(streamerId: String, status: Int) {
        this.streamerId = streamerId
        this.status = status
    }

    /**
     * Computed on each read, so it follows later changes to status.
     */
    val statusName: String get() = CallStatusEnum.getStatusName(status)
}
