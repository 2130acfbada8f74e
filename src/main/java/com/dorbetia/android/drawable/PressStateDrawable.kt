/*
 * Wraps an optional drawable and, while pressed, paints a pressColor fill over it across the
 * current bounds. changePressState flips the flag and invalidates. draw renders the inner
 * drawable, then the overlay. setBounds keeps the inner drawable and the overlay rectangle in
 * step. The overlay's outline comes from whichever of setCornerRadius or setCornerRadii was called
 * last.
 */
package com.dorbetia.android.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

//状态变化drawable
class PressStateDrawable(
    private val innerDrawable: Drawable?,
    private val pressColor: Int,
) : Drawable(), IPressStateSupport {
    private var isPress = false
    private var radius = 0f
    private var radiusArray: FloatArray? = null
    private val rectF = RectF()
    private val radiusPath = Path()
    private val pressPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = pressColor
    }

    /**
     * Invalidates only on an actual change, so repeated calls with the same value cause no redraw.
     */
    override fun changePressState(isPress: Boolean) {
        if (this.isPress != isPress) {
            this.isPress = isPress
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        innerDrawable?.draw(canvas)

        if (isPress) {
            // A nonzero radius wins. Otherwise a radii array gives per-corner rounding;
            // Path.addRoundRect expects eight values, an x and y per corner. With neither, the
            // overlay is a plain rectangle.
            if (radius == 0f) {
                if (radiusArray != null) {
                    radiusPath.reset()
                    radiusPath.addRoundRect(rectF, radiusArray!!, Path.Direction.CW)
                    canvas.drawPath(radiusPath, pressPaint)
                } else {
                    canvas.drawRect(rectF, pressPaint)
                }
            } else {
                canvas.drawRoundRect(rectF, radius, radius, pressPaint)
            }
        }
    }

    /**
     * Alpha and color filter reach only the inner drawable; the overlay paint keeps its own color.
     */
    override fun setAlpha(alpha: Int) {
        innerDrawable?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        innerDrawable?.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return innerDrawable?.opacity ?: PixelFormat.TRANSLUCENT
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        innerDrawable?.setBounds(left, top, right, bottom)
        rectF.apply {
            this.left = left.toFloat()
            this.top = top.toFloat()
            this.right = right.toFloat()
            this.bottom = bottom.toFloat()
        }
    }

    fun setCornerRadius(radius: Float) {
        this.radius = radius
        radiusArray = null
    }

    fun setCornerRadii(radii: FloatArray?) {
        radius = 0f
        radiusArray = radii
    }
}
