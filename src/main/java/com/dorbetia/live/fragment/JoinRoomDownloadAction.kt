/*
 * Opens the download dialog for the fragment's room, tagged "watch_live_n_minutes" and carrying
 * the streamer's nickname and room cover.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.LiveBridge
import com.dorbetia.live.bean.RoomDetail

class JoinRoomDownloadAction(
    private val detail: RoomDetail?,
    private val fragment: LiveDetailPullFragment
) : Function0<Unit> {

    override fun invoke() {
        // detail must be non-null when invoked, otherwise the !! throws NullPointerException.
        val data = LiveBridge.Other.Data(detail!!.room.streamer.nickname, detail!!.room.cover)
        LiveBridge.other.openDownloadDialog(fragment.roomId, "watch_live_n_minutes", data = data)
    }

}
