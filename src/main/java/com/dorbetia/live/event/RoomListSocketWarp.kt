package com.dorbetia.live.event

import com.dorbetia.live.base.bean.room.Room

/**
 * 直播间列表
 */
data class RoomListSocketWarp(val roomList: List<Room>) {
}
