package com.dorbetia.live

import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.bean.RoomDetail

/**
 * Read access to the current room detail and to account lookup by id.
 */
interface LiveContext {
    val currrentRoomDetail: RoomDetail?
    fun getAccount(id: String): AccountItem?
}
