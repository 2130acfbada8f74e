package com.dorbetia.album.utils

import android.graphics.drawable.GradientDrawable

/**
 * Drawable工具
 */
object DrawableUtils {

    /**
     * A rectangle filled with [color] whose corners are rounded by [cornerRadius] px.
     */
    fun getRoundCornerDrawable(color: Int, cornerRadius: Float): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            this.cornerRadius = cornerRadius
        }
    }
}
