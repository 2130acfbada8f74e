/*
 * Extension on LiveRoomPartyApi that sets whether taking a seat needs confirmation, forwarding
 * both arguments unchanged to liveRoomPartySetRoomSeatNeedConfirm.
 */
package com.dorbetia.live.seat

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.network.api.LiveRoomPartyApi

/**
 * 设置房间上麦是否需要确认
 */
suspend fun LiveRoomPartyApi.setRoomSeatNeedConfirm(isOpen: Boolean, roomId: Int): ZpServerResult<ZpEmpty> {
    return liveRoomPartySetRoomSeatNeedConfirm(isOpen, roomId)
}
