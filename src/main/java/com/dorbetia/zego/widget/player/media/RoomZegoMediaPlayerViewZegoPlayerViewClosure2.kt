/*
 * When invoked, creates a media player view, copies the room view's name onto it, then attaches it
 * to the shared player.
 */
package com.dorbetia.zego.widget.player.media

import android.content.Context

internal class RoomZegoMediaPlayerViewZegoPlayerViewClosure2(
        private val context: Context,
        private val roomView: RoomZegoMediaPlayerView
) : () -> ZegoMediaPlayerView {
    override fun invoke(): ZegoMediaPlayerView = ZegoMediaPlayerView(context).apply {
        name = roomView.name
        attachPlayer()
    }
}
