package com.dorbetia.live.event

import com.dorbetia.live.bean.live_room.LiveRoomTitleCoverRspMsg

/**
 * 修改相关事件
 */
class LiveRoomTitleCoverUpdateEvent(val titleCover: LiveRoomTitleCoverRspMsg)
