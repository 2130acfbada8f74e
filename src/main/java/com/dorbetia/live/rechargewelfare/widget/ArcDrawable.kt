/*
 * Fills one path inside a fixed rectangle, rebuilt on every draw from the current shapeType:
 * either a tab with rounded top corners and curved bottom corners, or the area between one bottom
 * corner and a quarter-ellipse. Setters only store colour, type and shape and never invalidate, so
 * the host must request a redraw.
 */
package com.dorbetia.live.rechargewelfare.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.dorbetia.live.extension.getDp

class ArcDrawable(private val rect: RectF) : Drawable() {
    private val mPath = Path()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Read only by the tab shape: TYPE_LEFT flattens the right bottom curve, TYPE_RIGHT the left
     * one, and any other value keeps both.
     */
    private var type = 0
    private var shapeType = SHAPE_ARC

    init {
        mPaint.color =  Color.parseColor("#fff1dc")
    }

    fun setColor(@ColorInt color: Int){
        mPaint.color = color
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setShape(shape: Int) {
        this.shapeType =shape
    }

    /**
     * Top-corner arcs are drawn in a radius-by-radius box, so their curve radius is half this
     * value.
     */
    private var radius = 10.getDp()
    private var arcRadius = 15.getDp()

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun draw(canvas: Canvas) {
        mPath.reset()
        when (shapeType) {
            SHAPE_LEFT -> drawLeftOnly()
            SHAPE_RIGHT -> drawRightOnly()
            else -> drawArc()
        }
        canvas.drawPath(mPath, mPaint)
    }

    private fun drawArc() {
        // Example: with TYPE_NORMAL, 10dp radius and 15dp arcRadius, the top edge runs from
        // left+25dp to right−25dp and each bottom curve sits in a 15dp box at the foot of a side
        // wall.
        val startOffset= if (type == TYPE_RIGHT) 0 else arcRadius
        val endOffset = if (type == TYPE_LEFT) 0 else arcRadius
        mPath.moveTo(rect.left + radius + startOffset, rect.top)
        mPath.lineTo(rect.right - radius - endOffset, rect.top)
        mPath.arcTo(RectF(
                rect.right - radius - endOffset, rect.top,
                rect.right - endOffset, rect.top + radius
        ), 270f, 90f)
        mPath.lineTo(rect.right - endOffset, rect.bottom - endOffset)
        mPath.arcTo(RectF(
                rect.right - endOffset, rect.bottom - endOffset,
                rect.right, rect.bottom
        ), 180f, -90f)
        mPath.lineTo(rect.left, rect.bottom)
        mPath.arcTo(RectF(rect.left, rect.bottom - startOffset, rect.left + startOffset, rect.bottom), 90f, -90f)
        mPath.lineTo(rect.left + startOffset, rect.top + radius)
        mPath.arcTo(RectF(rect.left + startOffset, rect.top, rect.left + radius + startOffset, rect.top + radius), 180f, 90f)
        mPath.close()
    }

    private fun drawLeftOnly() {
        mPath.moveTo(rect.right, rect.top)
        mPath.lineTo(rect.right, rect.bottom)
        mPath.lineTo(rect.left, rect.bottom)
        // The oval is centred on the rect's top-left corner with the rect's width and height as
        // radii, so the sweep runs from (left, bottom) to (right, top) and the fill is the
        // bottom-right area outside that quarter-ellipse.
        mPath.arcTo(RectF(rect.left - (rect.right - rect.left), rect.top - (rect.bottom - rect.top), rect.right, rect.bottom), 90f, -90f)
        mPath.close()
    }

    private fun drawRightOnly() {
        mPath.moveTo(rect.left, rect.top)
        // Mirrors drawLeftOnly: the oval is centred on the top-right corner, so the bottom-left
        // area outside the quarter-ellipse is filled.
        mPath.arcTo(RectF(rect.left, rect.top - (rect.bottom - rect.top), rect.right + (rect.right - rect.left), rect.bottom), 180f, -90f)
        mPath.lineTo(rect.left, rect.bottom)
        mPath.lineTo(rect.left, rect.top)
        mPath.close()
    }

    companion object {
        const val SHAPE_ARC = 0
        const val SHAPE_LEFT = 1
        const val SHAPE_RIGHT = 2

        const val TYPE_NORMAL = 0
        const val TYPE_LEFT = 1
        const val TYPE_RIGHT = 2
    }

}
