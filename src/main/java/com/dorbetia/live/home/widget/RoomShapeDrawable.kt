/*
 * Fills a pill-like outline with a solid color or a horizontal gradient; each end is either a
 * half-circle cap or a short slanted edge with softened corners. Callers pick the outline with
 * setStyle and the fill with setColors. Both values stay in fields, so onBoundsChange can rebuild
 * the shader and the path for new bounds. The path is rebuilt only by these calls, and draw just
 * paints the cached shapePath.
 */
package com.dorbetia.live.home.widget

import android.graphics.Canvas
import android.graphics.Color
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

import com.dorbetia.live.extension.dpf

class RoomShapeDrawable : Drawable() {

    enum class Style {
        ROUND_ROUND,//两侧全圆角
        ROUND_IRREGULAR,//左侧全圆角，右侧自定义
        IRREGULAR_ROUND,//左角轮廓自定义，右侧全圆角
    }

    private val paint: Paint

    private val shapePath = Path()

    private var style = Style.ROUND_ROUND

    /**
     * Kept as a private copy so a bounds change can rebuild the gradient, which spans the bounds
     * width, even if the caller later changes its array.
     */
    private var colors: IntArray = IntArray(0)

    private val rectF = RectF()

    init {
        paint = Paint().apply {
            isAntiAlias = true
            isDither = true
        }
    }

    override fun setAlpha(alpha: Int) {
        //not support
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.apply {
            this.colorFilter = colorFilter
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Both the gradient and the path are derived from bounds, so both are rebuilt here;
        // setStyle alone would skip the rebuild when the style is unchanged.
        updateColors(colors)
        updateStyle(style)
    }

    private fun updateColors(colors: IntArray) {
        // Cleared first so a solid color set after a gradient is not hidden by the old shader.
        paint.shader = null
        when {
            colors.isEmpty() -> paint.color = Color.TRANSPARENT
            colors.size == 1 -> {
                paint.alpha = 255
                paint.color = colors[0]
            }
            else -> {
                // Restores full paint alpha, since an earlier empty array left it at zero through
                // the transparent color, and shader output is scaled by it. The gradient runs
                // along the top edge from left to right, so the colors spread evenly across the
                // width and stay constant vertically.
                paint.alpha = 255
                paint.shader = LinearGradient(
                    bounds.left.toFloat(), bounds.top.toFloat(),
                    bounds.right.toFloat(), bounds.top.toFloat(),
                    colors, null,
                    Shader.TileMode.CLAMP
                )
            }
        }
    }

    fun setColors(colors: IntArray) {
        this.colors = colors.clone()
        updateColors(colors)
        invalidateSelf()
    }

    fun setStyle(style: Style) {
        if (this.style == style) return
        this.style = style
        updateStyle(style)
        invalidateSelf()
    }

    private fun updateStyle(style: Style) {
        val bounds = bounds
        when(style) {
            Style.ROUND_ROUND -> setRoundRoundPath(bounds)
            Style.ROUND_IRREGULAR -> setRoundIrregularPath(bounds)
            Style.IRREGULAR_ROUND -> setIrregularRoundPath(bounds)
        }
    }

    private fun setRoundRoundPath(bounds: Rect) {
        shapePath.reset()
        // Example: bounds (0, 0, 200, 40) give radius 20. The path runs from (20, 0) to (180, 0),
        // arcs through oval (160, 0, 200, 40) to (180, 40), goes back to (20, 40) and arcs through
        // oval (0, 0, 40, 40) to the start.
        val radius = bounds.height() / 2f
        val left = bounds.left.toFloat()
        val right = bounds.right.toFloat()
        val top = bounds.top.toFloat()
        val bottom = bounds.bottom.toFloat()

        shapePath.moveTo(left + radius, top)
        shapePath.lineTo(right - radius, top)
        addRightRound(right, top, bottom, radius)
        shapePath.lineTo(left + radius, bottom)
        addLeftRound(left, top, bottom, radius)
        shapePath.close()
    }

    private fun setRoundIrregularPath(bounds: Rect) {
        shapePath.reset()
        val radius = bounds.height() / 2f
        val left = bounds.left.toFloat()
        val right = bounds.right.toFloat()
        val top = bounds.top.toFloat()
        val bottom = bounds.bottom.toFloat()

        // The right end has no cap. The top edge stops 10.3f.dpf before the right side and curves
        // down. A straight slanted edge then nears the bottom-right corner, and a last curve with
        // its control point exactly on that corner meets the bottom edge. The offsets go through
        // dpf, while radius stays in bounds units.
        val p1 = PointF(right - 10.3f.dpf, top)
        val p2 = PointF(right - 3.6f.dpf, top + 5.1.dpf)
        val pc1 = PointF(right - 5.dpf, top)

        val p3 = PointF(right - 0.7f.dpf, bottom - 2.5f.dpf)
        val p4 = PointF(right - 2.63f.dpf, bottom)
        val pc2 = PointF(right, bottom)

        shapePath.moveTo(left + radius, top)
        shapePath.lineTo(p1.x, p1.y)
        shapePath.quadTo(pc1.x, pc1.y, p2.x, p2.y)
        shapePath.lineTo(p3.x, p3.y)
        shapePath.quadTo(pc2.x, pc2.y, p4.x, p4.y)

        shapePath.lineTo(left + radius, bottom)
        addLeftRound(left, top, bottom, radius)

        shapePath.close()
    }

    private fun setIrregularRoundPath(bounds: Rect) {
        shapePath.reset()
        val radius = bounds.height() / 2f
        val left = bounds.left.toFloat()
        val right = bounds.right.toFloat()
        val top = bounds.top.toFloat()
        val bottom = bounds.bottom.toFloat()

        shapePath.moveTo(left + radius, top)
        shapePath.lineTo(right - radius, top)
        addRightRound(right, top, bottom, radius)

        // Mirrors the right-hand corner shape on the left side. Because the path runs clockwise,
        // these points are traced from the bottom edge upward, and close joins the top-left point
        // back to the start.
        val p1 = PointF(left + 10.3f.dpf, bottom)
        val p2 = PointF(left + 3.6f.dpf, bottom - 5.1.dpf)
        val pc1 = PointF(left + 5.dpf, bottom)

        val p3 = PointF(left + 0.7f.dpf, top + 2.5f.dpf)
        val p4 = PointF(left + 2.63f.dpf, top)
        val pc2 = PointF(left, top)

        shapePath.lineTo(p1.x, p1.y)
        shapePath.quadTo(pc1.x, pc1.y, p2.x, p2.y)
        shapePath.lineTo(p3.x, p3.y)
        shapePath.quadTo(pc2.x, pc2.y, p4.x, p4.y)

        shapePath.close()
    }

    private fun addLeftRound(left: Float, top: Float, bottom: Float, radius: Float) {
        rectF.apply {
            this.left = left
            this.top = top
            this.right = left + radius * 2
            this.bottom = bottom
        }
        // Starting at 90 degrees and sweeping 180 draws the left half of the oval from bottom to
        // top; arcTo joins it to the current point with a straight line.
        shapePath.arcTo(rectF, 90F, 180F)
    }

    private fun addRightRound(right: Float, top: Float, bottom: Float, radius: Float) {
        rectF.apply {
            this.left = right - radius * 2
            this.top = top
            this.right = right
            this.bottom = bottom
        }
        shapePath.arcTo(rectF, -90F, 180F)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(shapePath, paint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
