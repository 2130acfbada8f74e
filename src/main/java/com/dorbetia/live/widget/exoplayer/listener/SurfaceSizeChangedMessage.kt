/*
 * Formats the new surface width and height into a log line only when invoked.
 */
package com.dorbetia.live.widget.exoplayer.listener

internal class SurfaceSizeChangedMessage(
    private val width: Int,
    private val height: Int
): () -> Any {
    override fun invoke(): Any {
        return "onSurfaceSizeChanged: width=${width}, height=${height}"
    }
}
