/*
 * Holds the settings a drawable block fills in: stroke width and color, corner radius and gradient
 * direction.
 */
package com.lorrelix.social.base.ext

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes

object Drawable {
    class Builder {
        var strokeWidth: Int = 0
        @ColorRes
        var strokeColor: Int? = null
        var radius: Int = 0
        var orientation = GradientDrawable.Orientation.TOP_BOTTOM
    }
}
