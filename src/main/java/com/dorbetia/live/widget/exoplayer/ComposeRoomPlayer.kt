/*
 * Drives several RoomPlayerView instances as one IRoomPlayerView by passing each call on to every
 * view in the list. Calls that take isMain reach only views whose isMain() matches.
 * getVideoCapture merges each view's captures and skips views that return null. hasPlayer returns
 * false as soon as a BZExoplayerView in the list has no player; an empty list, or one without that
 * type, gives true.
 */
package com.dorbetia.live.widget.exoplayer

import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.widget.room.RoomPlayerView

class ComposeRoomPlayer(exoPlayerViews: List<RoomPlayerView>) : IRoomPlayerView {
    /**
     * A copy of the given list; addPlayerView appends to it, and later calls then reach the new
     * view too.
     */
    val roomPlayerViews = ArrayList<RoomPlayerView>(exoPlayerViews)
    override fun updateRoomStatus(roomStatus: Int, isMain: Boolean) {
        roomPlayerViews.filter { it.isMain() == isMain }.forEach {
            it.updateRoomStatus(roomStatus, isMain)
        }
    }

    override fun onJoinRoom(roomDetail: RoomDetail, tag: String) {
        roomPlayerViews.forEach {
            it.onJoinRoom(roomDetail, tag)
        }
    }

    override fun setMute(isMute: Boolean) {
        roomPlayerViews.forEach {
            it.setMute(isMute)
        }
    }

    override fun getVideoCapture(): List<VideoCaptureData> {
        val list = ArrayList<VideoCaptureData>()
        roomPlayerViews.forEach { roomPlayerView ->
            roomPlayerView.getVideoCapture()?.let {
                list.addAll(it)
            }
        }
        return list
    }

    override fun reloadSource(isMain: Boolean) {
        roomPlayerViews.filter { it.isMain() == isMain }.forEach {
            it.reloadSource()
        }
    }

    override fun reloadSource() {
        roomPlayerViews.forEach {
            it.reloadSource()
        }
    }

    override fun cleanUpResources() {
        roomPlayerViews.forEach {
            it.cleanUpResources()
        }
    }

    override fun hasPlayer(): Boolean {
        roomPlayerViews.filterIsInstance<BZExoplayerView>().forEach {
            if (it.player == null) {
                return false
            }
        }
        return true
    }

    fun addPlayerView(playerView: RoomPlayerView) {
        roomPlayerViews.add(playerView)
    }
}
