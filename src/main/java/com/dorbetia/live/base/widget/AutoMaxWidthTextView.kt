/*
 * Caps a text view's max width at its widest laid-out line after each measure, and lifts the cap
 * back to unbounded whenever the text changes so that new text can widen the view again.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.util.AttributeSet

class AutoMaxWidthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FontTextView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        autoFitMaxWidth()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // New text may need more room than the previous cap allowed.
        maxWidth = Int.MAX_VALUE
    }

    private fun autoFitMaxWidth(): Boolean {
        // Before a layout exists this returns false and leaves the current cap as it is.
        val layout = layout ?: return false
        val max = (0 until layout.lineCount).map { index ->
            layout.getLineWidth(index)
        }.maxOf { width -> width }
        // The widest line's float width is truncated to whole pixels for the cap.
        maxWidth = max.toInt()
        return true
    }

    companion object {
        const val TAG = "AutoMaxWidthTextView"
    }
}
