package com.dorbetia.live.base.utils.glide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dorbetia.sawa.base.extension.dp2px

/**
 * ImageView whose content is clipped to rounded corners of one radius, set in dp through
 * [setCornerRadius]; with no radius set it draws like a plain ImageView.
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val clipRect = RectF()
    private var radiusPx = 0f

    fun setCornerRadius(radiusDp: Int) {
        radiusPx = dp2px(radiusDp).toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (radiusPx > 0f) {
            clipPath.reset()
            clipRect.set(0f, 0f, width.toFloat(), height.toFloat())
            clipPath.addRoundRect(clipRect, radiusPx, radiusPx, Path.Direction.CW)
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
    }
}
