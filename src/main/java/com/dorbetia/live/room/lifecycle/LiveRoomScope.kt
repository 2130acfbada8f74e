/*
 * Holds a main-thread coroutine scope that lives from join to quit, so work launched in it, such
 * as the login-result collector, stops when the room is left.
 */
package com.dorbetia.live.room.lifecycle

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.network.api.RtcInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 房间作用域，随 joinRoom 创建，随 quitRoom 取消
 */
object LiveRoomScope: ILiveRoomLifecycle {

    var scope: CoroutineScope? = null
        private set

    override suspend fun joinRoom(room: Room, rtcInfo: RtcInfo) {
        scope = MainScope()
    }

    override fun quitRoom(room: Room) {
        scope?.cancel()
        scope = null
    }
}
