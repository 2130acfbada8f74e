/*
 * Builds a GradientDrawable from color resources, with an optional block that sets the stroke,
 * corner radius and gradient direction.
 */
package com.lorrelix.social.base.ext

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import com.dorbetia.sawa.base.extension.getColorGlobal

fun drawable(@ColorRes colors: IntArray, block: (Drawable.Builder.() -> Unit)? = null): GradientDrawable {
    val builder = Drawable.Builder()
    return GradientDrawable().apply {
        block?.invoke(builder)
        val radius = builder.radius
        // The stroke is applied only when both width and color are set, so a zero width skips it.
        if (builder.strokeWidth != 0 && builder.strokeColor != null) {
            setStroke(builder.strokeWidth, getColorGlobal(builder.strokeColor!!))
        }
        when {
            colors.size == 1 -> setColor(ColorStateList.valueOf(getColorGlobal(colors[0])))
            colors.size > 1 -> {
                this.colors = colors.map { getColorGlobal(it) }.toIntArray()
                orientation = builder.orientation
            }
        }
        cornerRadius = radius.toFloat()
    }
}
