/*
 * Draws a horizontal badge shape filled with one solid color or a left-to-right gradient. The
 * outline is either a capsule with half-circle ends, or a capsule with one end replaced by a small
 * notched corner built from fixed dp offsets and quadratic curves. Both the path and the gradient
 * depend on bounds. They are rebuilt in onBoundsChange, and again whenever setStyle or setColors
 * changes them, while draw only fills the cached path.
 */
package com.dorbetia.live.base.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

import com.dorbetia.android.utils.dpf

/**
 * BZ装饰形状
 */
class RoomShapeDrawable : Drawable() {
    /**
     * Names the left end first and the right end second, so ROUND_IRREGULAR has a round left end
     * and a notched right end.
     */
    enum class Style {
        ROUND_ROUND, ROUND_IRREGULAR, IRREGULAR_ROUND
    }

    private val paint = Paint()
    private val shapePath = Path()
    private var style = Style.ROUND_ROUND
    /**
     * Holds a copy, so changes to the caller's array do not alter the gradient rebuilt on a later
     * bounds change.
     */
    private var colors = intArrayOf()
    /**
     * Scratch oval shared by both arc helpers; its values are overwritten on each use.
     */
    private val rectF = RectF()

    init {
        paint.isAntiAlias= true
        paint.isDither = true
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Rebuilds both because gradient endpoints and path points computed earlier used the old
        // bounds, which are empty before the drawable is first laid out.
        updateColors(colors)
        updateStyle(style)
    }

    private fun updateColors(colors: IntArray) {
        paint.shader = null
        if (colors.isEmpty()) {
            // With no colors the paint becomes fully transparent, so nothing visible is drawn.
            paint.color = 0
        } else {
            // Needed for the gradient case, because the shader is modulated by the paint's alpha,
            // which an earlier empty color list set to 0.
            paint.alpha = 255
            if (colors.size == 1) {
                paint.color = colors[0]
            } else { // linear
                val rect = bounds
                // Runs along the top edge, so colors change only horizontally; null positions
                // spread them evenly, e.g. three colors sit at 0, 0.5 and 1 of the width.
                paint.shader = LinearGradient(
                    rect.left.toFloat(),
                    rect.top.toFloat(),
                    rect.right.toFloat(),
                    rect.top.toFloat(),
                    colors, null, Shader.TileMode.CLAMP
                )
            }
        }
    }

    fun setColors(colors: IntArray) {
        this.colors = colors.copyOf()
        updateColors(colors)
        invalidateSelf()
    }

    fun setStyle(style: Style) {
        // A new instance starts at ROUND_ROUND, so setting that first builds no path here;
        // onBoundsChange builds it instead.
        if (this.style == style) return
        this.style = style
        updateStyle(style)
        invalidateSelf()
    }

    private fun updateStyle(style: Style) {
        val rect = bounds
        when(style) {
            Style.ROUND_ROUND -> setRoundRoundPath(rect)
            Style.ROUND_IRREGULAR -> setRoundIrregularPath(rect)
            Style.IRREGULAR_ROUND -> setIrregularRoundPath(rect)
        }
    }

    private fun setRoundRoundPath(rect: Rect) {
        shapePath.reset()
        // Half the height makes each end a full half-circle, e.g. a 20px-high rect gets ends of
        // radius 10px.
        val radius = rect.height() / 2f
        val left = rect.left.toFloat()
        val right = rect.right.toFloat()
        val top = rect.top.toFloat()
        val bottom = rect.bottom.toFloat()
        shapePath.moveTo(left + radius, top)
        shapePath.lineTo(right - radius, top)
        addRightRound(right, top, bottom, radius)
        shapePath.lineTo(left + radius, bottom)
        addLeftRound(left, top, bottom, radius)
        shapePath.close()
    }

    private fun setRoundIrregularPath(rect: Rect) {
        shapePath.reset()
        val radius = rect.height() / 2f
        val left = rect.left.toFloat()
        val right = rect.right.toFloat()
        val top = rect.top.toFloat()
        val bottom = rect.bottom.toFloat()

        // The top edge stops 10.3dp from the right, curves around control p3 down to p2, runs to
        // p4 near the bottom, then curves around the corner p6 to p5 on the bottom edge.
        val p1 = PointF(right - 10.3f.dpf, top)
        val p2 = PointF(right - 3.6f.dpf, top + 5.1.dpf)
        val p3 = PointF(right - 5.dpf, top)
        val p4 = PointF(right - 0.7f.dpf, bottom - 2.5f.dpf)
        val p5 = PointF(right - 2.63f.dpf, bottom)
        val p6 = PointF(right, bottom)
        shapePath.moveTo(left + radius, top)
        shapePath.lineTo(p1.x, p1.y)
        shapePath.quadTo(p3.x, p3.y, p2.x, p2.y)
        shapePath.lineTo(p4.x, p4.y)
        shapePath.quadTo(p6.x, p6.y, p5.x, p5.y)
        shapePath.lineTo(left + radius, bottom)
        addLeftRound(left, top, bottom, radius)
        shapePath.close()
    }

    private fun setIrregularRoundPath(rect: Rect) {
        shapePath.reset()
        val radius = rect.height() / 2f
        val left = rect.left.toFloat()
        val right = rect.right.toFloat()
        val top = rect.top.toFloat()
        val bottom = rect.bottom.toFloat()
        shapePath.moveTo(left + radius, top)
        shapePath.lineTo(right - radius, top)
        addRightRound(right, top, bottom, radius)

        // Mirror of the right notch, with the same offsets measured from the left edge and top and
        // bottom swapped; the path is traced upward, and close joins p5 back to the start point.
        val p1 = PointF(left + 10.3f.dpf, bottom)
        val p2 = PointF(left + 3.6f.dpf, bottom - 5.1.dpf)
        val p3 = PointF(left + 5.dpf, bottom)
        val p4 = PointF(left + 0.7f.dpf, top + 2.5f.dpf)
        val p5 = PointF(left + 2.63f.dpf, top)
        val p6 = PointF(left, top)

        shapePath.lineTo(p1.x, p1.y)
        shapePath.quadTo(p3.x, p3.y, p2.x, p2.y)
        shapePath.lineTo(p4.x, p4.y)
        shapePath.quadTo(p6.x, p6.y, p5.x, p5.y)
        shapePath.close()
    }

    /**
     * The arc box is a square of side 2·radius at the left edge; starting at 90° (bottom) and
     * sweeping 180° clockwise through the left side to the top continues the path from the bottom
     * edge.
     */
    private fun addLeftRound(left: Float, top: Float, bottom: Float, radius: Float) {
        rectF.left = left
        rectF.top = top
        rectF.right = left + radius * 2
        rectF.bottom = bottom
        shapePath.arcTo(rectF, 90f, 180f)
    }

    /**
     * Starts at -90° (top) and sweeps clockwise through the right side to 90° (bottom), carrying
     * the top edge down into the bottom edge.
     */
    private fun addRightRound(right: Float, top: Float, bottom: Float, radius: Float) {
        rectF.left = right - radius * 2
        rectF.top = top
        rectF.right = right
        rectF.bottom = bottom
        shapePath.arcTo(rectF, -90f, 180f)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(shapePath, paint)
    }

}
