/*
 * Supplies the room player's view binding on demand, inflated with the view as layout parent but
 * not attached, so the caller adds it.
 */
package com.dorbetia.live.widget.room

import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.live.databinding.ViewRoomPlayerViewBinding

internal class RoomPlayerViewBindingInflater(
    private val roomPlayerView: RoomPlayerView
): () -> ViewRoomPlayerViewBinding {
    override fun invoke(): ViewRoomPlayerViewBinding {
        return ViewRoomPlayerViewBinding.inflate(
            roomPlayerView.layoutInflater,
            roomPlayerView,
            false
        )
    }
}
