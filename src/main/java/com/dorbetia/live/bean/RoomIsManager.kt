/*
 * Room-scoped manager check: true only for the same room id and role 1.
 */
package com.dorbetia.live.bean

data class RoomIsManager(
    val roomId: Int,
    val isManager: IsManager,
) {
    fun isRoomManager(roomId: Int): Boolean {
        return this.roomId == roomId && isManager.role == 1
    }
}
