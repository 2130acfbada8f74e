/*
 * Adds room events to the player calls: status changes and reloads aimed at main or non-main
 * views, joining a room, muting, and reading video captures.
 */
package com.dorbetia.live.widget.exoplayer

import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.RoomDetail

interface IRoomPlayerView : IExoPlayerView {
    fun updateRoomStatus(@Room.RoomStatusDef roomStatus: Int, isMain: Boolean)
    fun onJoinRoom(roomDetail: RoomDetail, tag: String = "")
    fun setMute(isMute: Boolean = false)
    fun getVideoCapture(): List<VideoCaptureData>?
    fun reloadSource(isMain: Boolean = false)
}
