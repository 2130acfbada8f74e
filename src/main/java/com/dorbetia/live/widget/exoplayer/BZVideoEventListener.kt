/*
 * Base callback for custom video playback events. Every method is empty, so a subclass overrides
 * only the ones it needs: loading, playback state, progress, errors, audio focus, volume and
 * bandwidth samples.
 */
package com.dorbetia.live.widget.exoplayer

/**
 * 自定义视频播放事件回调
 */
open class BZVideoEventListener {
    open fun loadStart() {}

    open fun load(duration: Long,
                  currentPosition: Long,
                  width: Int,
                  height: Int,) {}

    // === 音频焦点 ===
    // True 获取焦点
    // False 失去焦点
    open fun audioFocusChanged(has: Boolean) {}

    open fun idle() {}
    open fun buffering(isSurfaceCreated: Boolean) {}
    open fun ready() {}
    open fun progressChanged(pos: Long, bufferedDuration: Long, duration: Long) {}
    open fun end() {}
    open fun error(errorString: String, ex: Exception?) {}
    open fun stop() {}

    // === 音量 ===
    open fun onAudioVolumeChanged(volume: Int) {}

    /**
     * 带宽估计变化。可以用来对码率调整做出决策
     * @param bytes       此次样本传输的数据量
     * @param bitrate     当前的带宽预估值
     */
    open fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long) {

    }
}
