/*
 * Entry point for opening a live room; by default no join source and no extra behaviors are
 * applied.
 */
package com.dorbetia.live.room

import android.app.Activity
import com.dorbetia.live.base.bean.room.JoinRoomClientSource

interface IEnterRoomCase {
    fun enterLiveRoom(
        activity: Activity,
        roomId: Int,
        from: String,
        joinRoomSource: JoinRoomClientSource? = null,
        behaviors: List<EnterRoomBehavior> = emptyList()
    )
}
