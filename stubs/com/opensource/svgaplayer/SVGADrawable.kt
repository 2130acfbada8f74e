// Stand-in for SVGAPlayer (com.opensource.svgaplayer): the drawable an SVGAImageView shows a movie with.
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.opensource.svgaplayer.drawer.SVGACanvasDrawer

class SVGADrawable(val videoItem: SVGAVideoEntity, val dynamicItem: SVGADynamicEntity) : Drawable() {

    constructor(videoItem: SVGAVideoEntity) : this(videoItem, SVGADynamicEntity())

    private val drawer = SVGACanvasDrawer(videoItem, dynamicItem)
    private var drawableAlpha = 255
    private var drawableColorFilter: ColorFilter? = null

    /** A cleared drawable draws nothing. */
    var cleared = true
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    var currentFrame = 0
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    var scaleType: ImageView.ScaleType = ImageView.ScaleType.MATRIX

    override fun draw(canvas: Canvas) {
        if (cleared) return
        drawer.drawFrame(canvas, currentFrame, scaleType)
    }

    override fun setAlpha(alpha: Int) {
        drawableAlpha = alpha
    }

    override fun getAlpha(): Int = drawableAlpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawableColorFilter = colorFilter
    }

    override fun getColorFilter(): ColorFilter? = drawableColorFilter

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
