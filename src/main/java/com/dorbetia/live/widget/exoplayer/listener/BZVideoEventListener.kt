/*
 * Base callback class for video playback events; every method has an empty body, so a subclass
 * overrides only the events it needs.
 */
package com.dorbetia.live.widget.exoplayer.listener

open class BZVideoEventListener {

    // 状态变更
    enum class VideoEventStatus {
        NONE,
        READY,
        BUFFERING,
        ERROR,
        END,
    }

    open fun idle() {

    }

    open fun ready() {

    }

    open fun loadStart() {

    }

    open fun buffering(isBuffering: Boolean) {

    }

    open fun end() {

    }

    open fun error(errorString: String, ex: Exception?) {

    }

    open fun load(duration: Long, currentPosition: Long, width: Int, height: Int) {

    }

    open fun stop() {

    }

    open fun progressChanged(pos: Long, bufferedDuration: Long, duration: Long) {

    }

    open fun audioFocusChanged(focus: Boolean) {

    }

    open fun onAudioVolumeChanged(volume: Int) {}

    open fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long) {}
}
