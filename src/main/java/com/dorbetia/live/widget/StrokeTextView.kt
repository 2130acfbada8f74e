/*
 * Draws text with an outline by rendering it twice in onDraw: first as a stroke in the border
 * color, then as normal filled text on top. Both setters store the new value and schedule a redraw
 * only when it actually changes.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

import com.dorbetia.live.base.widget.FontTextView

class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): FontTextView(context, attrs) {

    @ColorInt
    private var borderColor = 0
    /**
     * Passed straight to the paint's strokeWidth; 0 or less skips the outline pass.
     */
    private var borderWidth = 0

    override fun onDraw(canvas: Canvas) {
        // The stroke pass swaps the text color and paint style, and must restore them before the
        // second super.onDraw so the fill pass uses the real color.
        if (borderWidth > 0) {
            //提前记录属性
            val paint = paint
            //记录当前textview颜色属性
            val textColorStateList = textColors
            //记录当前画笔状态
            val paintStyle = paint.style
            //描边属性
            setTextColor(borderColor)
            //绘制模式：边框
            paint.style = Paint.Style.STROKE
            //画笔宽度
            paint.strokeWidth = borderWidth.toFloat()
            //开始绘制
            super.onDraw(canvas)
            //恢复原来的文本颜色
            setTextColor(textColorStateList)
            //恢复原来的画笔样式（画笔可能是共同的）
            paint.style = paintStyle
            //画笔描边宽度：0
            paint.strokeWidth = 0f
        }
        //正常的文本绘制
        super.onDraw(canvas)
    }

    fun setBorderColor(@ColorInt color: Int) {
        if (borderColor != color) {
            borderColor = color
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    fun setBorderWidth(borderWidth: Int) {
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }
}
