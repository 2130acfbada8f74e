/*
 * Player state callbacks; every method except onVideoDuration must be implemented, because only
 * that one has an empty default.
 */
package com.dorbetia.player.api

interface PlayListener {
    fun idle()
    fun ready()
    fun error(errorMessage: String, e: Throwable?)
    fun end()
    fun buffering(isBuffering: Boolean)

    fun bufferCountChanged(bufferCount: Long)

    fun onAudioVolumeChanged(volume: Int)
    fun onVideoDuration(millisecond: Long) = Unit
}
