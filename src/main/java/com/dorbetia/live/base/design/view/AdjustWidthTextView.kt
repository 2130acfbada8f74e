/*
 * Shrinks the drawn text size until one measured line fits a set pixel width. setMaxContentWidth
 * stores the width and sends the current text back through setText. setText measures the text with
 * the view's own paint and lowers the paint size step by step, then hands the text to the base
 * class.
 */
package com.dorbetia.live.base.design.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.dorbetia.live.base.widget.FontTextView

class AdjustWidthTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FontTextView(context, attrs, defStyleAttr) {
    /**
     * Pixel limit. Zero or less turns shrinking off, as does null or empty text.
     */
    private var maxContentWidth = 0
    /**
     * Text size in px, captured on the first shrinking pass. Every later pass starts from it
     * again, so shorter text can grow back to full size.
     */
    private var baseTextSize = 0f

    /**
     * setMaxContentWidth 设置文字最大宽度
     * @param maxWidth px
     */
    fun setMaxContentWidth(maxWidth: Int) {
        if (maxContentWidth != maxWidth) {
            maxContentWidth = maxWidth
            setText(text)
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val str = text?.toString()
        if (str != null && str.isNotEmpty() && maxContentWidth > 0) {
            var debugString = str
            val paint = paint
            // start from the size held before any shrinking, then shrink the text size by 1dp
            // until the text fits into maxContentWidth
            if (baseTextSize == 0f) baseTextSize = this.textSize
            paint.textSize = baseTextSize
            // Steps are counted in dp. At 42px and density 3, the size goes 14, 13, 12dp, which is
            // 42, 39, 36px.
            var textSize = baseTextSize / paint.density
            var textW = paint.measureText(debugString)
            while (textW > maxContentWidth) {
                textSize -= 1
                paint.textSize = textSize * paint.density
                textW = paint.measureText(debugString)
            }
        }
        super.setText(text, type)
    }
}
