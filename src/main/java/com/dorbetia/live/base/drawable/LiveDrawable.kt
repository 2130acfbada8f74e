/*
 * Builds a GradientDrawable from settings collected in a Builder through a Kotlin DSL block.
 * drawable() runs the block first, then applies stroke, fill or gradient colors, corner radii and
 * padding in that order. Every size goes through getDp while unitIsDp stays true. Corner radii are
 * set only inside the colors branch, so a Builder whose colors stay null gets no rounding.
 */
package com.dorbetia.live.base.drawable

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import com.dorbetia.android.utils.getDp

object LiveDrawable {

    const val TOP_LEFT = 1
    const val TOP_RIGHT = 2
    const val BOTTOM_RIGHT = 4
    const val BOTTOM_LEFT = 8
    const val ALL = 0


    fun drawable(block: (Builder.() -> Unit)? = null): GradientDrawable {
        val builder = Builder()
        val drawable = GradientDrawable()
        // With a null block all Builder defaults apply, which gives a drawable with no fill,
        // stroke, rounding or padding.
        block?.let { builder.it() }

        val radiusType = builder.radiusType
        val toPx = { value:Int -> if (builder.unitIsDp) getDp(value) else value }

        // stroke
        val strokeColor = builder.strokeColor
        // A stroke needs both a non-zero width and a color; either one alone adds no stroke.
        if (builder.strokeWidth != 0 && strokeColor != null) {
            val strokeWidth = toPx(builder.strokeWidth)
            drawable.setStroke(strokeWidth, strokeColor)
        }

        // color
        builder.colors?.let { colors ->
            colors.getOrNull(0)?.let {
                // The first color becomes a solid fill. An empty array sets nothing here but still
                // reaches the corner code below.
                drawable.setColor(ColorStateList.valueOf(it))
            }
            // Two or more colors replace the solid fill with a gradient running in the direction
            // given by builder.orientation.
            if (colors.size > 1) {
                // gradient
                drawable.colors = colors
                drawable.orientation = when (builder.orientation) {
                    LiveDrawableOrientation.TOP_BOTTOM -> GradientDrawable.Orientation.TOP_BOTTOM
                    LiveDrawableOrientation.TR_BL -> GradientDrawable.Orientation.TR_BL
                    LiveDrawableOrientation.RIGHT_LEFT -> GradientDrawable.Orientation.RIGHT_LEFT
                    LiveDrawableOrientation.BR_TL -> GradientDrawable.Orientation.BR_TL
                    LiveDrawableOrientation.BOTTOM_TOP -> GradientDrawable.Orientation.BOTTOM_TOP
                    LiveDrawableOrientation.BL_TR -> GradientDrawable.Orientation.BL_TR
                    LiveDrawableOrientation.LEFT_RIGHT -> GradientDrawable.Orientation.LEFT_RIGHT
                    LiveDrawableOrientation.TL_BR -> GradientDrawable.Orientation.TL_BR
                }
            }

            // radius
            val radius = { value:Int, defValue:Int ->
                (if (value > 0) toPx(value) else toPx(defValue)).toFloat()
            }
            // radiusType 0 rounds every corner with builder.radius, because radius(0, x) always
            // falls back to x.
            if (radiusType == 0) {
                drawable.cornerRadius = radius(0, builder.radius)
            } else {
                // The array holds an x,y pair per corner in the order top-left, top-right,
                // bottom-right, bottom-left, and unflagged corners stay 0. Example: radiusType 5
                // (TOP_LEFT or BOTTOM_RIGHT), radius 8 and radiusTopLeft 12 give a top-left of 12
                // and a bottom-right of 8, with the other two corners square.
                val radii = FloatArray(8)
                if (radiusType and TOP_LEFT != 0) {
                    radii[0] = radius(builder.radiusTopLeft, builder.radius)
                    radii[1] = radius(builder.radiusTopLeft, builder.radius)
                }
                if (radiusType and TOP_RIGHT != 0) {
                    radii[2] = radius(builder.radiusTopRight, builder.radius)
                    radii[3] = radius(builder.radiusTopRight, builder.radius)
                }
                if (radiusType and BOTTOM_RIGHT != 0) {
                    radii[4] = radius(builder.radiusBottomRight, builder.radius)
                    radii[5] = radius(builder.radiusBottomRight, builder.radius)
                }
                if (radiusType and BOTTOM_LEFT != 0) {
                    radii[6] = radius(builder.radiusBottomLeft, builder.radius)
                    radii[7] = radius(builder.radiusBottomLeft, builder.radius)
                }
                drawable.cornerRadii = radii
            }
        }

        // set padding
        val padding = { value:Int ->
            if(value != 0) toPx(value) else toPx(builder.padding)
        }
        // GradientDrawable.setPadding exists only from API 29, so older devices get no padding. A
        // side left at 0 takes builder.padding; for example, padding 4 with paddingTop 10 gives 4,
        // 10, 4, 4.
        if (Build.VERSION.SDK_INT >= 29 && (
                builder.padding > 0
                    || builder.paddingLeft > 0
                    || builder.paddingTop > 0
                    || builder.paddingRight > 0
                    || builder.paddingBottom > 0)) {
            drawable.setPadding(
                padding(builder.paddingLeft),
                padding(builder.paddingTop),
                padding(builder.paddingRight),
                padding(builder.paddingBottom)
            )
        }
        return drawable
    }

    class Builder {
        var colors: IntArray? = null
        var strokeColor: Int? = null
        var strokeWidth = 0
        var radius = 0
        var orientation = LiveDrawableOrientation.TOP_BOTTOM
        var unitIsDp = true
        var padding = 0
        var paddingLeft = 0
        var paddingTop = 0
        var paddingRight = 0
        var paddingBottom = 0

        /**
         * The corner flags are OR-ed into this bitmask. Each set bit rounds its corner with that
         * corner's own radius, or with builder.radius when that value is not positive.
         */
        var radiusType =
            0 // 0, use radius for all corner ; TOP_LEFT | TOP_RIGHT | BOTTOM_RIGHT | BOTTOM_LEFT, radii
        var radiusTopLeft = 0
        var radiusTopRight = 0
        var radiusBottomLeft = 0
        var radiusBottomRight = 0
    }
}
