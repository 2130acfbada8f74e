package com.dorbetia.music.lyric.widget

import android.content.Context
import android.util.AttributeSet
import com.dorbetia.live.base.widget.FontTextView
import kotlin.math.ceil

/**
 * Lyric text in the app font whose shadow is not cut off at the view's edges: while a shadow
 * layer is set, the padding grows by the space the shadow takes on each side.
 */
open class LrcShadowFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FontTextView(context, attrs, defStyleAttr) {

    private var shadowLeft = 0
    private var shadowTop = 0
    private var shadowRight = 0
    private var shadowBottom = 0

    override fun setShadowLayer(radius: Float, dx: Float, dy: Float, color: Int) {
        super.setShadowLayer(radius, dx, dy, color)
        val left = if (radius > 0f) ceil(radius - dx).toInt().coerceAtLeast(0) else 0
        val right = if (radius > 0f) ceil(radius + dx).toInt().coerceAtLeast(0) else 0
        val top = if (radius > 0f) ceil(radius - dy).toInt().coerceAtLeast(0) else 0
        val bottom = if (radius > 0f) ceil(radius + dy).toInt().coerceAtLeast(0) else 0
        if (left == shadowLeft && right == shadowRight && top == shadowTop && bottom == shadowBottom) return
        // The padding of the previous shadow is taken back before the new one is added.
        setPadding(
            paddingLeft - shadowLeft + left,
            paddingTop - shadowTop + top,
            paddingRight - shadowRight + right,
            paddingBottom - shadowBottom + bottom
        )
        shadowLeft = left
        shadowTop = top
        shadowRight = right
        shadowBottom = bottom
    }
}
