/*
 * Drives a list of RoomPlayerView objects as one IRoomPlayerView by forwarding each call to the
 * views in list order. Only room-status updates are filtered, by matching the main-player flag.
 * Video captures from all views are merged into a single list.
 */
package com.dorbetia.live.widget.player

import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.bean.RoomDetail

class ComposeRoomPlayer(private val roomPlayerViews: List<RoomPlayerView>) : IRoomPlayerView {
    override fun updateRoomStatus(roomStatus: Int, isMain: Boolean, tag: String) {
        // A view whose isMain differs from the flag is skipped, so a status update meant for one
        // side leaves the other unchanged.
        roomPlayerViews.filter { it.isMain == isMain }.forEach { it.updateRoomStatus(roomStatus, tag) }
    }

    override fun onJoinRoom(roomDetail: RoomDetail, tag: String) {
        roomPlayerViews.forEach { it.onJoinRoom(roomDetail, tag) }
    }

    override fun toogleParty(isPartying: Boolean, marginEnd: Float) {
        roomPlayerViews.forEach { it.toogleParty(isPartying, marginEnd) }
    }

    override fun onLoginSuccess() {
        roomPlayerViews.forEach { it.onLoginSuccess() }
    }

    override fun setMute(isMute: Boolean) {
        roomPlayerViews.forEach { it.setMute(isMute) }
    }

    override fun getVideoCapture(): List<VideoCaptureData> {
        // A view returning null contributes nothing; with views capturing 1 and 2 frames, the
        // result holds 3, in view order.
        return roomPlayerViews.map { it.getVideoCapture() ?: listOf() }.flatten()
    }

    override fun reloadSource() {
        roomPlayerViews.forEach { it.reloadSource() }
    }

    override fun release(tag: String) {
        // Each view receives the caller's tag with this class's simple name appended, so logs show
        // the call passed through the composite.
        roomPlayerViews.forEach { it.release(tag + " - " + this.javaClass.simpleName) }
    }
}
