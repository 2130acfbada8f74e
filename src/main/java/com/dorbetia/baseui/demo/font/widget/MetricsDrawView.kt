/*
 * Frame layout that draws a font-metrics diagram over its first TextView child. onDraw outlines
 * the child, then shades a box the size of the text's ink bounds, anchored at the child's top-left
 * corner. It then calls drawLine for top, ascent, baseline, descent and bottom in that order. All
 * five calls share one counter, so the labels alternate sides.
 */
package com.dorbetia.baseui.demo.font.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getSpf
import com.dorbetia.library.log.L
import java.util.concurrent.atomic.AtomicInteger

class MetricsDrawView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, set, defStyle) {
    companion object {
        private const val TAG = "MetricsDrawView"
    }

    init {
        // FrameLayout skips onDraw by default; without this call the diagram would never be drawn.
        setWillNotDraw(false)
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = getSpf(11)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val textView = children.filterIsInstance<TextView>().firstOrNull() ?: return
        // x and y include translation, so the outline follows the child as it is placed in this
        // layout.
        val rect = Rect(textView.x.toInt(), textView.y.toInt(), (textView.x + textView.width).toInt(), (textView.y + textView.height).toInt())
        linePaint.color = Color.parseColor("#cccccc")
        canvas.drawRect(rect, linePaint)
        linePaint.color = Color.parseColor("#a0bfe4dc")
        val textRect = Rect()
        textView.paint.getTextBounds(textView.text.toString(), 0, textView.text.length, textRect)
        canvas.drawRect(
            Rect(
                textView.x.toInt(),
                textView.y.toInt(),
                (textView.x + textRect.width()).toInt(),
                (textView.y + textRect.height()).toInt(),
            ), linePaint
        )
        val metrics = textView.paint.fontMetrics
        // A mutable counter object lets each drawLine call read and advance the same index; top,
        // baseline and bottom get even indices, while ascent and descent get odd ones.
        val index = AtomicInteger(0)
        // These positions are baseline offsets measured from the child's top edge; drawLine adds
        // only this view's top padding, not the child's y.
        drawLine(canvas, index, textView.baseline + metrics.top, "top", Color.parseColor("#ED090C"))
        drawLine(canvas, index, textView.baseline + metrics.ascent, "ascent", Color.parseColor("#0D04E8"))
        drawLine(canvas, index, textView.baseline.toFloat(), "baseline", Color.parseColor("#810CEA"))
        drawLine(canvas, index, textView.baseline + metrics.descent, "descent", Color.parseColor("#110FF1"))
        drawLine(canvas, index, textView.baseline + metrics.bottom, "bottom", Color.parseColor("#EF090D"))
    }

    private fun drawLine(canvas: Canvas, index: AtomicInteger, y: Float, text: String, color: Int) {
        val start = paddingStart.toFloat()
        val end = width - paddingEnd.toFloat()
        val top = y + paddingTop.toFloat()
        val bottom = y + getDp(1) + paddingTop.toFloat()
        L.d(TAG) { "drawLine: [$index] [$text] y=$y, start - end = [$start - $end], height=${height}" }
        linePaint.color = color
        canvas.drawRect(RectF(start, top, end, bottom), linePaint)
        val textWidth = linePaint.measureText(text)
        val bounds = Rect()
        linePaint.getTextBounds(text, 0, text.length, bounds)
        val textHeight = bounds.height()
        // alternate the label between the left and right side of the line
        val textX = if (index.get() % 2 == 0) {
            // Right-aligns the label so that it ends exactly where the line starts.
            start - textWidth
        } else {
            end
        }
        // Centres the label on the 1dp line but keeps its baseline at least textHeight down: top
        // 20 and height 14 give 27, while top 2 gives 9, which is raised to 14.
        val textY = (top + textHeight / 2).coerceAtLeast(textHeight.toFloat())
        L.d(TAG) { "drawText: [$index] [$text] textY=${textY.toInt()}, textHeight=$textHeight" }
        canvas.drawText(text, textX, textY, linePaint)

        index.incrementAndGet()
    }
}
