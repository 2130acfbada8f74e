/*
 * Gives every PlayListener callback an empty body so subclasses override only the events they
 * need.
 */
package com.dorbetia.player.api

open class SimplePlayListener : PlayListener {
    override fun idle() = Unit
    override fun ready() = Unit
    override fun error(errorMessage: String, e: Throwable?) = Unit
    override fun end() = Unit
    override fun buffering(isBuffering: Boolean) = Unit

    override fun bufferCountChanged(bufferCount: Long) = Unit

    override fun onAudioVolumeChanged(volume: Int) = Unit
    /**
     * Only calls the interface default, which does nothing, so this override does not change
     * behavior.
     */
    override fun onVideoDuration(millisecond: Long) {
        super.onVideoDuration(millisecond)
    }
}
