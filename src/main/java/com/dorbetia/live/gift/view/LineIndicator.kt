/*
 * Draws a track of count equal segments with the segment at index highlighted over it. Setters
 * skip unchanged values. Sizes and count request a new layout, while colors and index only
 * schedule a redraw. onMeasure derives a fixed size from these properties, and onDraw strokes the
 * whole track and then the selected segment, mirrored in right-to-left layouts.
 */
package com.dorbetia.live.gift.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat

class LineIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {

    private val paint: Paint
    var normalColor: Int = Color.parseColor("#ff2c2933") //未选中颜色
        set(value) {
            if (field != value) {
                field = value
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }
    var selectColor: Int = Color.parseColor("#99927ac4") //选中颜色
        set(value) {
            if (field != value) {
                field = value
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }

    var count: Int = 0
        set(value) {
            if (field != value) {
                field = value
                // Keeps index inside the new range. The index setter rejects every value while
                // count is 0, so set count before index.
                if (index >= value) {
                    index = 0
                }
                requestLayout()
            }
        }

    var index: Int = 0
        set(value) {
            if (field != value) {
                // Out-of-range values are dropped without notice and the previous index stays.
                if (value < count && value >= 0) {
                    field = value
                    ViewCompat.postInvalidateOnAnimation(this)
                }
            }
        }

    var indicatorLength: Int = 0 //指示器长度
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    var indicatorHeight: Int = 0 //指示器粗细
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = indicatorLength * count
        val height = indicatorHeight
        // When the length, count or thickness is zero, measurement falls back to the normal View
        // rules.
        if (width == 0 || height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Adds one thickness on each side for the round caps and ignores the measure specs.
        // Example: length 20, count 3 and height 4 give a 68 by 4 view.
        setMeasuredDimension(width + 2 * height, height)
    }

    override fun onDraw(canvas: Canvas?) {
        if (count == 0) return
        if (null == canvas) return
        val height = indicatorHeight
        paint.strokeWidth = height.toFloat()
        // The track is inset by the stroke thickness so the round caps, which reach half the
        // stroke width past each end, stay inside the view.
        val x = height.toFloat()

        val viewHeight = this.height
        var y = viewHeight / 2.0f
        paint.color = normalColor
        canvas.drawLine(x, y, (width - x), y, paint)

        y = viewHeight / 2.0f
        paint.color = selectColor
        // In RTL, segment 0 sits at the right end. With width 68, height 4 and length 20, index 0
        // spans 44 to 64, while LTR puts it at 4 to 24.
        val startX: Float = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            (width - height - index * indicatorLength - indicatorLength).toFloat()
        } else {
            x + index * indicatorLength
        }
        val stopX = startX + indicatorLength
        canvas.drawLine(startX, y, stopX, y, paint)
    }
}
