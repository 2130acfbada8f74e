/*
 * Room id holder whose roomDetail is looked up from LiveDAO on each read.
 */
package com.dorbetia.live.room

import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.bean.RoomDetail

interface IRoomInfo {
    var roomId: Int
    val roomDetail: RoomDetail?
        get() = LiveDAO.instance.getRoomDetail(roomId)
}
