/*
 * Fills a horizontal pill shape with a left-to-right gradient of `colors`. In slant mode the right
 * end is a slanted edge with rounded corners instead of a semicircle. onDraw always starts with a
 * circle for the left cap, then unions either a rectangle plus a right circle, or a slanted
 * outline scaled from a 146x36 reference design. The height must not exceed the width: otherwise
 * it throws in debug builds and draws nothing.
 */
package com.dorbetia.live.widget.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L

class DiyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply {
        isAntiAlias = true//是否平滑
    }

    /**
     * LinearGradient needs at least two entries here; with null positions they are spread evenly
     * across the width.
     */
    var colors: IntArray = intArrayOf(0, 0)

    private val path = Path()
    private val path2 = Path()

    /**
     * Chooses between the slanted right end and the plain semicircle at the next draw.
     */
    var isSlant: Boolean = false
    var name: String = ""

    private class LabeledPoint(val name: String, x: Float, y: Float) : PointF(x, y)

    override fun onDraw(canvas: Canvas) {
        val path = Path()
        val path2 = Path()

        val rectWidth = width * 1f
        val top = 0f
        val rectHeight = height * 1f
        val left = 0f
        /**
         * Half the height, so the left cap (and the right cap when not slanted) is a full
         * semicircle.
         */
        val radius = rectHeight / 2
        val right = rectWidth
        val bottom = rectHeight

        /**
         * A width smaller than the height would make the two caps overlap.
         */
        if (right < bottom) {
            if (DevConstants.DEBUG) {
                throw RuntimeException("宽度${right}, 高度${bottom}, 圆角半径${radius}，宽度不能小于高度")
            }
            return
        }
        /**
         * The gradient runs along x from 0 to the view width, so the color changes only
         * horizontally.
         */
        val shader = LinearGradient(0f, 0f, rectWidth, 0f, colors, null, Shader.TileMode.MIRROR)
        paint.shader = shader
        path.addCircle(
                /* x = */
                radius,
                /* y = */
                radius,
                /* radius = */
                radius,
                /* dir = */
                Path.Direction.CCW
        )

        if (isSlant) {
            // 以 146x36 为参考设计的点，按实际宽高缩放
            val a = LabeledPoint("A", 125.4f, 0.0f)
            val b = LabeledPoint("B", 138.85f, 10.25f)
            val c = LabeledPoint("C", 144.6f, 30.93f)
            val d = LabeledPoint("D", 140.74f, 36.0f)
            val cp0 = LabeledPoint("cp0", 136.0f, 0.0f)
            val cp1 = LabeledPoint("cp1", 146.0f, 36.0f)
            listOf(a, b, c, d, cp0, cp1).forEach {
                // X is anchored to the right edge: the distance from the reference right edge
                // (146) is scaled by height/36. For example, with width 200 and height 72, A.x =
                // 200 - (146 - 125.4) / 36 * 72 = 158.8, and every y is doubled.
                it.x = rectWidth - (146f - it.x) / 36f * rectHeight
                it.y = it.y / 36f * rectHeight
            }
            // Outline: top of the left cap, straight to A, curve to B, a slanted line to C, curve
            // to D on the bottom edge, then back to the bottom of the left cap.
            path2.moveTo(radius, top)
            path2.lineTo(a.x, top)
            path2.quadTo(cp0.x, cp0.y, b.x, b.y)
            path2.lineTo(c.x, c.y)
            path2.quadTo(cp1.x, cp1.y, d.x, d.y)
            path2.lineTo(radius, bottom)
            L.d(TAG) {
                "onDraw: $name, w=$rectWidth, h=$rectHeight, ${listOf(a, b, c, d).map {
                    "${it.name}: (${it.x}, ${it.y})"
                }}"
            }
            // The union with the left circle keeps the left end rounded under the slanted body.
            path.op(path2, Path.Op.UNION)
        } else {
            // The rectangle spans between the two cap centers, so the circles supply the rounded
            // ends.
            val rectLeft = left + radius
            val rectRight = right - radius
            path.addRect(rectLeft, top, rectRight, bottom, Path.Direction.CCW)

            path.addCircle(
                    /* x = */
                    rectRight,
                    /* y = */
                    radius,
                    /* radius = */
                    radius,
                    /* dir = */
                    Path.Direction.CCW
            )
            path.op(path2, Path.Op.UNION)
            L.d(TAG){
                "onDraw: $name, w=$rectWidth, h=$rectHeight, isSlant=false}"
            }
        }
        canvas.drawColor( /* color = */0x0)
        canvas.drawPath( /* path = */path, /* paint = */paint)
    }

    companion object {
        const val TAG = "DiyView"
    }
}
