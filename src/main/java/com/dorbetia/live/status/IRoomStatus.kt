package com.dorbetia.live.status

import com.dorbetia.live.bean.KTVChorusServerStatus
import com.dorbetia.live.call.LiveCallState
import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.pk.LivePkStatus
import com.dorbetia.live.status.bean.room.RoomBroadcastStreamerStatus
import com.dorbetia.live.status.property.film.FilmStatus

/**
 * 用于外部统一获取直播间状态
 */
interface IRoomStatus {

    /**
     * 厅长
     */
    var liveRoomParty: LiveRoomParty

    /**
     * PK状态
     */
    var pkStatus: LivePkStatus

    /**
     * `共听` & `共创` 房间状态
     */
    var liveRoomVoice: LiveRoomVoiceRoomSync

    /**
     * 包团合唱状态
     */
    val ktvStatus: KTVChorusServerStatus

    /**
     * 电影状态
     */
    var film: FilmStatus

    /**
     * 连麦状态
     */
    var liveCallState: LiveCallState

    /**
     * 主播状态
     */
    val roomStreamerStatus: RoomBroadcastStreamerStatus
}
