/*
 * Callbacks for reporting a player's buffer state: a reset carrying status and count, count
 * updates, and buffering on or off.
 */
package com.dorbetia.live.widget.exoplayer

import com.dorbetia.live.widget.exoplayer.listener.BZVideoEventListener

/**
 * for buffer count
 */
interface ExoPlayerBufferListener {
    fun reset(
        status: BZVideoEventListener.VideoEventStatus?,
        bufferCount: Long?
    )

    fun progressChanged(bufferCount: Long?)
    fun buffering(isBuffering: Boolean)
}
