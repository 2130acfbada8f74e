/*
 * Builds GradientDrawable backgrounds with a solid or gradient fill and per-corner radii, plus a
 * TransitionDrawable that fades in from a plain color. Every rounding helper goes through the
 * four-radius getRoundCornerDrawable, which packs its arguments into the eight-value cornerRadii
 * array. The single-color gradient case reuses that same path.
 */
package com.dorbetia.live.base.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable

import androidx.annotation.ColorInt
import androidx.annotation.Px

object DrawableUtils {

    /**
     * 获取圆角Drawable
     *
     * @param color
     * @param topLeft
     * @param topRight
     * @param bottomLeft
     * @param bottomRight
     * @return
     */
    @JvmStatic
    fun getRoundCornerDrawable(
        @ColorInt
        color: Int,
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float
    ): Drawable {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        // cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // so bottomRight is placed before bottomLeft here and each value is repeated to give a
        // circular corner.
        val radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        drawable.cornerRadii = radii
        return drawable
    }

    @JvmStatic
    fun getRoundCornerDrawable(
        @ColorInt color: Int,
        @Px radiusInPx: Int
    ): Drawable = getRoundCornerDrawable(
        color,
        radiusInPx.toFloat(),
        radiusInPx.toFloat(),
        radiusInPx.toFloat(),
        radiusInPx.toFloat()
    )

    /**
     * Rounds top-left and bottom-left only; e.g. radius 12 gives cornerRadii
     * [12,12,0,0,0,0,12,12].
     */
    @JvmStatic
    fun getLeftRoundCornerDrawable(
        @ColorInt color: Int,
        @Px radiusInPx: Int
    ): Drawable = getRoundCornerDrawable(
        color,
        radiusInPx.toFloat(),
        0f,
        radiusInPx.toFloat(),
        0f
    )

    @JvmStatic
    fun getRightRoundCornerDrawable(
        @ColorInt color: Int,
        @Px radiusInPx: Int
    ): Drawable = getRoundCornerDrawable(
        color,
        0f,
        radiusInPx.toFloat(),
        0f,
        radiusInPx.toFloat()
    )

    @JvmStatic
    fun getTopRoundCornerDrawable(
        @ColorInt color: Int,
        @Px radiusInPx: Int
    ): Drawable = getRoundCornerDrawable(
        color,
        radiusInPx.toFloat(),
        radiusInPx.toFloat(),
        0f, 0f
    )

    @JvmStatic
    fun getBottomRoundCornerDrawable(
        @ColorInt color: Int,
        @Px radiusInPx: Int
    ): Drawable = getRoundCornerDrawable(
        color,
        0f, 0f,
        radiusInPx.toFloat(),
        radiusInPx.toFloat()
    )

    /**
     * 获取渐变 Drawable
     * @param colors 颜色数组，不能为空
     * @param radiusInPx 四角圆角大小
     * @param orientation 渐变方向，当 colors.size > 1 时有效。
     */
    @JvmStatic
    fun getGradientDrawable(
        @ColorInt
        colors: IntArray,
        radiusInPx: Int = 0,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    ): Drawable {
        if (colors.isEmpty()) throw IllegalArgumentException("colors must not empty.")
        // A single color skips the gradient and becomes a solid rounded drawable, so orientation
        // is ignored and radius 0 gives square corners.
        if (colors.size == 1) return getRoundCornerDrawable(colors[0], radiusInPx)
        return GradientDrawable(orientation, colors).also { drawable ->
            if (radiusInPx > 0) {
                val radius = radiusInPx.toFloat()
                // 设置圆角, 四个圆角设置同一个值, cornerRadii的数组8位4个角分别是"top-left, top-right, bottom-right, bottom-left"
                drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            }
        }
    }

    /**
     * 获取切换过渡动画
     */
    fun transitionDrawable(
        drawable: Drawable,
        startColor: Int = Color.TRANSPARENT,
        durationMillis: Int
    ): TransitionDrawable {
        return TransitionDrawable(
            arrayOf(
                ColorDrawable(startColor),
                drawable
            )
        ).also {
            // The fade from startColor to drawable starts as soon as the object is built and lasts
            // durationMillis.
            it.startTransition(durationMillis)
        }
    }
}
