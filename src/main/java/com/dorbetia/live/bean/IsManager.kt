/*
 * Wraps a role code for a room manager. The companion keeps one shared StateFlow holding the role
 * for a single room id, where -1 means no room. get and update act only when the stored id
 * matches, so the flow must be set for a room before updating it.
 */
package com.dorbetia.live.bean

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 房间管理员身份
 */
data class IsManager(
    var role: Int = 0
) {
    /**
     * role 为 8 或 1 时为管理员
     */
    fun isManager(): Boolean = role == 8 || role == 1

    companion object {
        fun common(): IsManager = IsManager(role = 0)
        val flow =
            MutableStateFlow(RoomIsManager(roomId = -1, isManager = common()))

        fun reset() {
            flow.value = RoomIsManager(roomId = -1, isManager = common())
        }

        /**
         * Returns the role only for the room held in the flow, otherwise null.
         */
        operator fun get(roomId: Int): IsManager? {
            val value = flow.value
            return if (value.roomId == roomId) {
                value
            } else {
                null
            }?.isManager
        }

        /**
         * Calls for other rooms are ignored. If the flow holds room 5, update(7, 8) changes
         * nothing and get(7) stays null.
         */
        fun update(roomId: Int, role: Int) {
            val old = flow.value
            if (old.roomId == roomId) {
                flow.value = old.copy(
                    roomId = old.roomId,
                    isManager = old.isManager.copy(role = role)
                )
            }
        }
    }
}
