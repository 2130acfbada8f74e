/*
 * Fills an outline made of straight edges and elliptical arcs inside a rectangle fixed at
 * construction. The setters only change color and mode fields. On each draw, a single reused Path
 * is rebuilt by one of three builders, picked by shape, and filled with the one Paint.
 */
package com.dorbetia.pay.rechargewelfare.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.dorbetia.android.utils.getDp

class ArcDrawable(private val mRectF: RectF) : Drawable() {

    companion object {
        /**
         * TYPE_* values pick which bottom flare drawArc leaves out. SHAPE_* values pick the
         * builder, and any unknown shape falls back to drawArc.
         */
        const val TYPE_NORMAL = 0
        const val TYPE_LEFT = 1
        const val TYPE_RIGHT = 2
        const val SHAPE_ARC = 0
        const val SHAPE_LEFT = 1
        const val SHAPE_RIGHT = 2
    }

    private val mPath = Path()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * radius sizes the two top corners, and arcRadius sizes the bottom flares drawn by drawArc.
     */
    private var radius = getDp(10)
    private var arcRadius = getDp(15)
    private var type = 0
    private var shapeType = 0

    init {
        mPaint.color = Color.parseColor("#fff1dc")
    }

    fun setColor(color: Int) {
        mPaint.color = color
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setShape(shape: Int) {
        this.shapeType = shape
    }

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
        // Every builder appends to the same Path, so the old outline must be cleared first.
        mPath.reset()
        when (shapeType) {
            SHAPE_LEFT -> {
                drawLeftOnly()
            }
            SHAPE_RIGHT -> {
                drawRightOnly()
            }
            else -> {  //默认
                drawArc()
            }
        }
        canvas.drawPath(mPath, mPaint)
    }

    private fun drawArc() {
        // rightR shapes the left edge and leftR the right edge. TYPE_RIGHT therefore drops the
        // left flare and TYPE_LEFT the right one. Example: a rect of 0,0,200,100 with radius 10
        // and arcRadius 15 gives a top edge from x 25 to 175 and a right edge at x 185 that flares
        // out to (192.5,100). The left edge sits at x 15 and flares down to (7.5,100).
        val rightR = if (type == TYPE_RIGHT) 0 else arcRadius
        val leftR = if (type == TYPE_LEFT) 0 else arcRadius
        mPath.moveTo(mRectF.left + radius + rightR, mRectF.top)
        // Each arcTo below joins its arc to the current point with a straight line. The two bottom
        // arcs sweep negatively, so they curve outward as concave flares.
        mPath.lineTo(mRectF.right - radius - leftR, mRectF.top)
        //右侧圆弧
        mPath.arcTo(
            RectF(
                mRectF.right - radius - leftR,
                mRectF.top,
                mRectF.right - leftR,
                mRectF.top + radius
            ), 270f, 90f
        )
        //右边
        mPath.lineTo(mRectF.right - leftR, mRectF.bottom - leftR)
        //右下角圆弧
        mPath.arcTo(
            RectF(
                mRectF.right - leftR,
                mRectF.bottom - leftR,
                mRectF.right,
                mRectF.bottom
            ), 180f, -90f
        )
        //底下
        mPath.lineTo(mRectF.left, mRectF.bottom)
        //左下角圆弧
        mPath.arcTo(
            RectF(
                mRectF.left,
                mRectF.bottom - rightR,
                mRectF.left + rightR,
                mRectF.bottom
            ), 90f, -90f
        )
        //左边
        mPath.lineTo(mRectF.left + rightR, mRectF.top + radius)
        //左上角圆弧
        mPath.arcTo(
            RectF(
                mRectF.left + rightR,
                mRectF.top,
                mRectF.left + radius + rightR,
                mRectF.top + radius
            ), 180f, 90f
        )
        mPath.close() //封闭曲线
    }

    private fun drawLeftOnly() {
        // The region filled lies between the bottom-right corner and a quarter ellipse centred on
        // the top-left corner, whose radii are the rect's width and height. The arc runs from
        // (left, bottom) to (right, top).
        mPath.moveTo(mRectF.right, mRectF.top)
        mPath.lineTo(mRectF.right, mRectF.bottom)
        mPath.lineTo(mRectF.left, mRectF.bottom)
        //左下角圆弧
        mPath.arcTo(
                RectF(
                        mRectF.left - (mRectF.right - mRectF.left),
                        mRectF.top - (mRectF.bottom - mRectF.top),
                        mRectF.right,
                        mRectF.bottom
                ), 90f, -90f
        )
        mPath.close() //封闭曲线
    }

    private fun drawRightOnly() {
        // This mirrors drawLeftOnly: the ellipse is centred on the top-right corner, and its
        // 180-degree point equals (left, top). The arc therefore runs to (right, bottom) and the
        // fill sits against the bottom-left corner.
        mPath.moveTo(mRectF.left, mRectF.top)
        mPath.arcTo(
                RectF(
                        mRectF.left,
                        mRectF.top - (mRectF.bottom - mRectF.top),
                        mRectF.right + (mRectF.right - mRectF.left),
                        mRectF.bottom
                ), 180f, -90f
        )
        //底下
        mPath.lineTo(mRectF.left, mRectF.bottom)
        mPath.lineTo(mRectF.left, mRectF.top)
        mPath.close() //封闭曲线
    }

}
