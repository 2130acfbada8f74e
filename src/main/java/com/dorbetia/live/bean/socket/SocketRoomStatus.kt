/*
 * Carries a room status update read by Gson, with room extras, a message and pull settings, and
 * gives a readable name for the numeric status through Room.RoomStatus.
 */
package com.dorbetia.live.bean.socket

import com.dorbetia.live.base.bean.room.LiveRoomExtraItem
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.LivePullSettingItem
import com.google.gson.annotations.SerializedName

class SocketRoomStatus : BaseSocketData {
    @SerializedName("official_show_expire")
    var officialShowExpire: Int = 0
        private set

    @SerializedName("room_extra")
    var roomExtra: LiveRoomExtraItem? = null

    var msg = ""

    @SerializedName("pull_settings")
    var pullUrls: List<LivePullSettingItem> = emptyList()

    var expire: Int? = 0

    /**
     * @see Room.RoomStatus
     */
    var status: Int = 0

    constructor() : super()

    /**
     * Builds an update for one account with a given status, leaving other fields at their
     * defaults.
     */
    constructor(accountId: String, status: Int) : super(accountId) {
        this.status = status
    }

    /**
     * Worked out on each read, so it follows later changes to status.
     */
    val statusName: String
        get() = Room.RoomStatus.getStatusName(status)
}
