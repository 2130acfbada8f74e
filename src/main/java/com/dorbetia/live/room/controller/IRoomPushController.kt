package com.dorbetia.live.room.controller

import com.dorbetia.live.bean.CreateRoom
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.room.IRoomController

/**
 * A room controller of a push (streamer) screen. Besides the page lifecycle it hears when the
 * streamer's room is created (in which push mode) and when it is cleared again; a controller
 * overrides the ones it needs.
 */
interface IRoomPushController : IRoomController {

    fun onCreateRoom(createRoom: CreateRoom, mode: PushMode) {}

    fun onClearRoom(roomId: Int) {}
}
