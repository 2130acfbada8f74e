/*
 * Draws a horizontal bar with two layers: a gray track covering the whole view, and a fill in the
 * app's main color that grows from the right edge leftwards as progress rises. The shape read from
 * XML decides whether both layers are plain rectangles or have pill-shaped ends. onSizeChanged
 * sets the bounds, and onDraw paints the track first, then the fill on top.
 */
package com.dorbetia.live.base.design.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat
import com.dorbetia.live.base.R
import com.dorbetia.live.base.design.LiveColorUtils

/**
 * 简单的圆角进度条
 *
 * XML 属性：
 * 1.app:live_shape   // 默认圆角矩形
 */
class LiveProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr) {

    /**
     * 进度 0 ~ 100
     */
    var progress = 0
        set(value) {
            // Out-of-range input is clamped, so 150 stores 100 and -5 stores 0; a redraw is
            // scheduled only when the stored value actually changes.
            val newValue = MathUtils.clamp(value, 0, 100)
            if (field != newValue) {
                field = newValue
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }

    companion object {
        private const val SHAPE_RECTANGLE = 0
        private const val SHAPE_ROUND = 1
    }

    private var shape = SHAPE_ROUND
    private val paint = Paint()
    private val rect = RectF()
    private val progressRect = RectF()
    private val backgroundColor: Int

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        backgroundColor = Color.parseColor("#ECECEC")
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveProgressBar)
            shape = typedArray.getInt(R.styleable.LiveProgressBar_live_shape, SHAPE_ROUND)
            typedArray.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bounds span the full view and ignore padding.
        rect.left = 0f
        rect.top = 0f
        rect.right = w.toFloat()
        rect.bottom = h.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawProgress(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        paint.color = backgroundColor
        if (shape == SHAPE_RECTANGLE) {
            canvas.drawRect(rect, paint)
        } else {
            val r = height / 2f
            canvas.drawRoundRect(rect, r, r, paint)
        }
    }

    private fun drawProgress(canvas: Canvas) {
        paint.color = LiveColorUtils.mainColor
        val right = rect.right
        // The fill length is measured back from the right edge: for width 200 and progress 30,
        // left is 200 - 60 = 140, so 140..200 is filled; at progress 0, left equals right and the
        // fill is empty.
        val left = MathUtils.clamp(right - rect.width() * progress / 100f, 0f, rect.width())
        progressRect.set(left, rect.top, right, rect.bottom)
        if (shape == SHAPE_RECTANGLE) {
            canvas.drawRect(progressRect, paint)
        } else {
            // Half the height as corner radius gives fully round ends, matching the track.
            val r = height / 2f
            canvas.drawRoundRect(progressRect, r, r, paint)
        }
    }

}
