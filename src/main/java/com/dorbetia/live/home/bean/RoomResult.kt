/*
 * Pairs the previous and next rooms, either may be null; toString prints only their ids.
 */
package com.dorbetia.live.home.bean

import com.dorbetia.live.base.bean.room.Room

class RoomResult(var preRoom: Room?, var nextRoom: Room?) {
    override fun toString(): String {
        return "RoomResult(preRoom: ${preRoom?.id}, nextRoom: ${nextRoom?.id})"
    }
}
