package com.dorbetia.music.lyric.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import com.dorbetia.live.base.widget.FontTextView

/**
 * Lyric text outlined with [borderColor] at [borderWidth] px. [fraction] (0..1) fades the outline
 * in: the next line gets it while it moves up into the highlighted place.
 */
open class LrcStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FontTextView(context, attrs, defStyleAttr) {

    @ColorInt
    var borderColor: Int = Color.TRANSPARENT
        set(value) {
            if (field != value) {
                field = value
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }

    /**
     * 0 or less draws no outline.
     */
    var borderWidth: Int = 0
        set(value) {
            if (field != value) {
                field = value
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }

    var fraction: Float = 1f
        set(value) {
            val v = value.coerceIn(0f, 1f)
            if (field != v) {
                field = v
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }

    override fun onDraw(canvas: Canvas) {
        val alpha = (Color.alpha(borderColor) * fraction).toInt()
        val layout = layout
        if (borderWidth > 0 && alpha > 0 && layout != null) {
            // The outline is drawn from the text layout with the shared paint set to stroke, then
            // the normal pass fills the text on top and restores the paint's color.
            val paint = paint
            val style = paint.style
            val strokeWidth = paint.strokeWidth
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth.toFloat()
            paint.color = Color.argb(alpha, Color.red(borderColor), Color.green(borderColor), Color.blue(borderColor))
            canvas.save()
            canvas.translate(
                (compoundPaddingLeft - scrollX).toFloat(),
                (extendedPaddingTop + verticalOffset(layout.height) - scrollY).toFloat()
            )
            layout.draw(canvas)
            canvas.restore()
            paint.style = style
            paint.strokeWidth = strokeWidth
        }
        super.onDraw(canvas)
    }

    private fun verticalOffset(layoutHeight: Int): Int {
        val boxHeight = height - extendedPaddingTop - extendedPaddingBottom
        if (layoutHeight >= boxHeight) return 0
        return when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.BOTTOM -> boxHeight - layoutHeight
            Gravity.CENTER_VERTICAL -> (boxHeight - layoutHeight) / 2
            else -> 0
        }
    }
}
