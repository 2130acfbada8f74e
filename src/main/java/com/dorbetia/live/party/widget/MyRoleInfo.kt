/*
 * An immutable snapshot of the current user's role, built by getRoleInfo.
 */
package com.dorbetia.live.party.widget

import com.dorbetia.live.base.bean.room.RoomRole2

data class MyRoleInfo(
    val oldRole: Int?,
    val myRole2: RoomRole2,
    val isRoomManager: Boolean,
    val canManager: Boolean,
)
