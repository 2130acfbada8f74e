/*
 * Builds the setMediaData log line from the item, position and playing flag captured when this
 * message was created.
 */
package com.dorbetia.music.mediasession

import com.dorbetia.network.api.AudioBaseItem

class MusicMediaSessionManagerSetMediaDataClosure(
    private val bean: AudioBaseItem,
    private val pos: Long,
    private val isPlaying: Boolean
) : () -> String {
    override fun invoke(): String {
        return "setMediaData $bean , pos = $pos , isPlaying = $isPlaying"
    }
}
