// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the frame drawer. The stand-in is a plain
// renderer stand-in: it keeps the frame it was asked for and draws no sprites.
package com.opensource.svgaplayer.drawer

import android.graphics.Canvas
import android.widget.ImageView
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity

class SVGACanvasDrawer(val videoItem: SVGAVideoEntity, val dynamicItem: SVGADynamicEntity) {
    /** The frame last asked for. */
    var frameIndex = 0
        private set

    fun drawFrame(canvas: Canvas, frameIndex: Int, scaleType: ImageView.ScaleType) {
        this.frameIndex = frameIndex
    }
}
