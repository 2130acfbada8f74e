/*
 * Shows or hides a fixed list of views according to room state. The views are gone after view
 * creation and after quitting. Status updates change them only after a join has been seen: gone in
 * youth mode, invisible for main status 2, otherwise visible.
 */
package com.dorbetia.live.room.module

import android.view.View
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.sawa.account.AccountServiceWrapper

class RoomViewsControlModule(private val views: List<View>) : AbsRoomViewModule() {
    @Volatile
    private var isJoinRoom: Boolean = false

    override fun onViewCreated(roomId: Int) {
        super.onViewCreated(roomId)
        views.forEach { it.visibility = View.GONE }
    }

    override fun onJoinRoom(isFirst: Boolean, roomDetail: RoomDetail, tag: String) {
        isJoinRoom = true
        super.onJoinRoom(isFirst, roomDetail, tag)
    }

    override fun onUpdateRoomStatus(roomStatus: Int, isMain: Boolean, tag: String) {
        super.onUpdateRoomStatus(roomStatus, isMain, tag)
        // Status updates that arrive before onJoinRoom or after onQuitRoom leave the views gone.
        if (!isJoinRoom) return
        when {
            AccountServiceWrapper.get().isYouthMode() -> views.forEach { it.visibility = View.GONE }
            // For example, isMain true with roomStatus 2 keeps the layout space but hides the
            // views, while the same status with isMain false shows them.
            isMain && roomStatus == 2 -> views.forEach { it.visibility = View.INVISIBLE }
            else -> views.forEach { it.visibility = View.VISIBLE }
        }
    }

    override fun onQuitRoom(roomId: Int) {
        isJoinRoom = false
        super.onQuitRoom(roomId)
        views.forEach { it.visibility = View.GONE }
    }
}
