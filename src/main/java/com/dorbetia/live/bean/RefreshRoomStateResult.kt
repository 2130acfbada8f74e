package com.dorbetia.live.bean

import com.dorbetia.live.bean.live_room.LiveRoomGetFullStatus

/**
 * The full room status answered by /api/live_room/get_full_status/.
 */
typealias RefreshRoomStateResult = LiveRoomGetFullStatus
