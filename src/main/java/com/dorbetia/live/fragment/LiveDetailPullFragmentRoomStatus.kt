/*
 * Stops main playback whenever a status update reports a chat room.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.status.bean.room.RoomStatusCompact

/**
 * 监听房间状态更新
 * 进入聊天房: 停止拉流
 */
internal fun LiveDetailPullFragment.onRoomStatus(compact: RoomStatusCompact) {
    if (compact.isChatRoom) {
        cancelMainPlayer()
    }
}
