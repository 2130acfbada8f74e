/*
 * A GradientDrawable that keeps color resource ids rather than resolved colors, so
 * applyColorChanged can resolve them again from a Context and reapply solid, stroke and gradient
 * colors. It also draws a pressed overlay in the companion's pressColorRes color. changePressState
 * toggles that overlay, and the last corner setting shapes it, in the same way as
 * PressStateDrawable. The setCornerRadius, setCornerRadii, setStroke and setBounds overrides
 * forward to GradientDrawable. They also record the values that draw and applyColorChanged later
 * read.
 */
package com.dorbetia.android.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Build
import androidx.core.content.ContextCompat

//切换状态的渐变drawable
class ZpGradientDrawable(context: Context) : GradientDrawable(), IPressStateSupport {
    /**
     * Shared by every instance and read once when each instance builds pressPaint, so it must name
     * a color resource before construction. Changing it later leaves existing instances unchanged.
     */
    companion object {
        //按钮按下状态颜色
        var pressColorRes: Int = 0
    }

    //背景颜色
    var colorRes: Int = 0

    //边框的颜色
    var strokeColorRes: Int = 0

    //渐变颜色组
    var gradientColors: IntArray? = null

    //gradientColors各个元素的相对位置
    var gradientPosition: FloatArray? = null
    private var isPress = false
    private var radius = 0f
    private var radiusArray: FloatArray? = null

    //边框的参数
    private var strokeState: StrokeState? = null
    private val rectF = RectF()
    private val radiusPath = Path()
    private val pressPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = ContextCompat.getColor(context, pressColorRes)
    }

    //应用颜色变化
    fun applyColorChanged(context: Context) {
        if (colorRes != 0) {
            setColor(ContextCompat.getColor(context, colorRes))
        }

        val strokeState = strokeState

        // The stroke is reapplied only after an Int-color setStroke with a nonzero color. The
        // ColorStateList overload records color 0 and clears strokeColorRes, so such a stroke is
        // left alone. Reapplying goes through this class's setStroke, which records the resolved
        // color for the next call.
        if (strokeColorRes != 0 && strokeState != null) {
            val strokeColor = ContextCompat.getColor(context, strokeColorRes)
            if (strokeState.color != 0) {
                this.setStroke(
                    strokeState.width,
                    strokeColor,
                    strokeState.dashWidth,
                    strokeState.dashGap
                )
            }
        }

        // Each entry is a color resource id. Because this runs after setColor, a gradient replaces
        // any solid color. Below Android Q the positions are dropped, because setColors with
        // offsets only exists from API 29.
        if (gradientColors != null) {
            val mappedGradientColors = gradientColors!!.map {
                ContextCompat.getColor(context, it)
            }.toIntArray()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setColors(mappedGradientColors, gradientPosition)
            } else {
                colors = mappedGradientColors
            }
        }
    }

    override fun changePressState(isPress: Boolean) {
        if (this.isPress != isPress) {
            this.isPress = isPress
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (isPress) {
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

    override fun setCornerRadius(radius: Float) {
        super.setCornerRadius(radius)
        this.radius = radius
        radiusArray = null
    }

    override fun setCornerRadii(radii: FloatArray?) {
        super.setCornerRadii(radii)
        radius = 0f
        radiusArray = radii
    }

    override fun setStroke(width: Int, color: Int, dashWidth: Float, dashGap: Float) {
        strokeState = StrokeState(width, color, null, dashWidth, dashGap)
        super.setStroke(width, color, dashWidth, dashGap)
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        rectF.apply {
            this.left = left.toFloat()
            this.top = top.toFloat()
            this.right = right.toFloat()
            this.bottom = bottom.toFloat()
        }
    }

    override fun setStroke(
        width: Int,
        colorStateList: ColorStateList?,
        dashWidth: Float,
        dashGap: Float,
    ) {
        strokeColorRes = 0
        strokeState = StrokeState(width, 0, colorStateList, dashWidth, dashGap)
        super.setStroke(width, colorStateList, dashWidth, dashGap)
    }

    /**
     * Snapshot of the last stroke arguments; color 0 marks the ColorStateList form.
     */
    private class StrokeState(
        val width: Int,
        val color: Int,
        val state: ColorStateList?,
        val dashWidth: Float,
        val dashGap: Float,
    )
}
