/*
 * Builds a log line for dropped video frames. It adds the possible-green flag, the reload time
 * difference and the time elapsed since onVideoSizeChangedTime.
 */
package com.dorbetia.live.widget.exoplayer.listener

/**
 * [BzAnalyticsListener.onDroppedVideoFrames]丢帧
 */
internal class DroppedVideoFramesLog(
    private val droppedFrames: Int,
    private val elapsedMs: Long,
    private val mayBeGreen: Boolean,
    private val reloadTimeDiff: Long,
    private val onVideoSizeChangedTime: Long,
): () -> Any {

    override fun invoke(): Any {
        return "onDroppedVideoFrames: droppedFrames=${droppedFrames}" +
                ", elapsedMs=${elapsedMs}" +
                ", mayBeGreen=${mayBeGreen}" +
                ", reloadTimeDiff=${reloadTimeDiff}" +
                ", System.currentTimeMillis()-onVideoSizeChangedTime=" +
                "${System.currentTimeMillis() - onVideoSizeChangedTime}"
    }
}
