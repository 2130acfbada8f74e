/*
 * View that keeps only a border ring of whatever it draws. Its normal drawing goes into an
 * offscreen layer, and the area inside the ring is cleared before the layer is merged back.
 */
package com.dorbetia.sawa.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.dorbetia.android.utils.dpf
import com.dorbetia.common.widget.R

class StrokeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint()
    private var strokeWidth: Float = 1.dpf
    private var cornerRadius: Float = 3.dpf
    init {
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs,
                R.styleable.StrokeView
            )
            strokeWidth = typeArray.getDimension(R.styleable.StrokeView_stroke_width, strokeWidth)
            cornerRadius = typeArray.getDimension(R.styleable.StrokeView_corner_radius, cornerRadius)
            typeArray.recycle()
        }
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL
        // SRC_IN with a transparent color turns every covered pixel transparent, so this fill
        // works as an eraser.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        paint.color = Color.TRANSPARENT
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun draw(canvas: Canvas) {
        // The separate layer limits the erasing to this view's own pixels and leaves whatever lies
        // beneath it untouched.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.draw(canvas)
        // The rectangle is inset by strokeWidth on every side. In a view 100 px wide with a 3 px
        // stroke, x from 3 to 97 is cleared, leaving a 3 px ring with rounded inner corners.
        canvas.drawRoundRect(RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth), cornerRadius, cornerRadius, paint)
        canvas.restoreToCount(saveCount)
    }
}
