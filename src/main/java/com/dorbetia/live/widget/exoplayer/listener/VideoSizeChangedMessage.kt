/*
 * Formats the reported video width, height, rotation and pixel ratio into a log line when invoked.
 */
package com.dorbetia.live.widget.exoplayer.listener

internal class VideoSizeChangedMessage(
    private val width: Int,
    private val height: Int,
    private val unappliedRotationDegrees: Int,
    private val pixelWidthHeightRatio: Float
): () -> Any {
    override fun invoke(): Any {
        // The current thread's toString is appended last, so the text names the thread that
        // invokes this supplier, not the one that created it.
        return "onVideoSizeChanged: width=${width}, " +
                "height=${height}, " +
                "unappliedRotationDegrees=${unappliedRotationDegrees}, " +
                "pixelWidthHeightRatio=${pixelWidthHeightRatio}, " +
                Thread.currentThread()
    }
}
