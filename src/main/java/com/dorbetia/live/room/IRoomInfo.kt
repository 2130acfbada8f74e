package com.dorbetia.live.room

import com.dorbetia.live.dao.LiveDAO

interface IRoomInfo {
    var roomId: Int
    /**
     * Looked up again on each call, so after roomId is reassigned it returns the new room's
     * detail.
     */
    fun getRoomDetail() = LiveDAO.instance.getRoomDetail(roomId)
}
