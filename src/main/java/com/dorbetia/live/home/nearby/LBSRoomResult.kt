/*
 * Holds a list of rooms with an offset and a limit.
 */
package com.dorbetia.live.home.nearby

import com.dorbetia.live.base.bean.room.Room

class LBSRoomResult(
    val rooms: List<Room>,
    val offset: Int,
    val limit: Int
)
