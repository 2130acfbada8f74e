/*
 * Paints spanned text with a horizontal gradient across width pixels, mirrored beyond that width.
 */
package com.dorbetia.live.widget

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class LinearGradientFontSpan(
    var colors: IntArray, val width: Float
) : CharacterStyle(),
    UpdateAppearance {
    override fun updateDrawState(tp: TextPaint) {
        // LinearGradient needs at least two colours, so a single colour is doubled, giving a flat
        // fill.
        if (colors.size == 1) {
            colors = intArrayOf(colors[0], colors[0])
        }
        tp.shader = LinearGradient(
            0f,
            0f,
            width,
            0f,
            colors,
            null,
            Shader.TileMode.MIRROR
        )
    }
}
