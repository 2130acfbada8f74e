/*
 * When invoked, formats the captured tag into a release message string.
 */
package com.dorbetia.zego.widget.player.media

/**
 * log for [RoomZegoMediaPlayerView.release]
 */
internal class RoomZegoMediaPlayerViewReleaseClosure(private val tag: String) : () -> Any {
    override fun invoke(): Any = "release: [$tag]"
}
