package com.dorbetia.live.home.event

/**
 * 刷新所有的房间列表
 */
class RefreshRoomListEvent
