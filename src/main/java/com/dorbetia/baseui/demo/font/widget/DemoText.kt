/*
 * Text view that measures and logs font metrics and text bounds during layout, and may shrink its
 * own height. A reference string mixing Arabic-script, Latin and Han characters is measured when
 * the view is built, and again whenever the pixel text size changes; its bounds are kept in
 * standardBounds. onMeasure keeps the height from super unless the height mode is not EXACTLY and
 * the ink bounds of the current text are taller than textSize. In that case it removes the excess
 * from the measured height.
 */
package com.dorbetia.baseui.demo.font.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorbetia.library.log.L
import kotlin.math.max
import kotlin.math.min

class DemoText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "DemoText"

        /**
         * Built once for the class; the string mixes scripts whose glyph heights differ, so its
         * bounds span the tallest and deepest characters of all of them.
         */
        private val standardText = buildString {
            val uighur = "\u0626\u0627\u060c\u0627\u0626\u06d5\u060c\u06d5\u0628\u067e\u062a\u062c\u0686\u062e\u062f\u0631\u0632\u0698\u0633\u0634\u063a\u0641\u0642\u0643\u06af\u06ad\u0644\u0645\u0646\u06be\u0626\u0648\u060c\u0648\u0626\u06c7\u060c\u06c7\u0626\u06c6\u060c\u06c6\u0626\u06c8\u060c\u06c8\u06cb\u0626\u06d0\u060c\u06d0\u0626\u0649\u060c\u0649\u064a"
            append(uighur)  //维语（新疆维吾尔语）
            append(('a'..'z').joinToString(""))
            append(('A'..'Z').joinToString(""))
            append("龖之念烈")
        }
    }

    /**
     * 根据标准文本获取的边界
     */
    private var standardBounds: Rect? = null

    var lineHeightX: Int = 0
        private set

    init {
        // Runs after the standardBounds initializer because it comes later in declaration order,
        // so the bounds computed here are not reset to null.
        checkStandardText()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val metrics = paint.fontMetrics
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val layout = layout
        val bounds = Rect()
        paint.getTextBounds(text.toString(), 0, text.length, bounds)
        L.d(TAG) {
            "onMeasure: [$text], ${layout.javaClass.simpleName}, textSize=$textSize, " +
                    "layout.height=${layout.height}, bounds.height=${bounds.height()}, measuredHeight=$measuredHeight"
        }
        L.d(TAG) {
            "onMeasure: metrics: [fontHeight=${getFontHeight(metrics)}, " +
                    "fontHeight1=${metrics.getFontHeight1()}, fontHeight2=${metrics.getFontHeight2()}], \n" +
                    "top=${metrics.top}, leading=${metrics.leading}, ascent=${metrics.ascent}, descent=${metrics.descent}, bottom=${metrics.bottom}"
        }
        //假设字体会被font tag修饰符针对不同语言裁剪，构建一个标准测试文本输出高度
        if (heightMode != MeasureSpec.EXACTLY && bounds.height() > textSize) {
            // Subtracts the ink overflow from super's height: textSize 40, bounds height 46 and
            // measuredHeight 60 give 60 - 6 = 54, truncated to Int.
            val computeHeight =
                (measuredHeight - (bounds.height() - textSize)).toInt()
            L.d(TAG) { "onMeasure: computeHeight=$computeHeight, standardBounds?.height()=${standardBounds?.height()}" }
            setMeasuredDimension(measuredWidth, computeHeight)
        }
    }

    override fun setTextSize(unit: Int, size: Float) {
        val oldTextSize = textSize
        super.setTextSize(unit, size)
        // Compares pixel sizes, so a call that resolves to the same size skips measuring the
        // reference string again.
        if (oldTextSize != textSize) {
            checkStandardText()
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        L.d(TAG) { "setText: $text" }
    }

    override fun setFallbackLineSpacing(enabled: Boolean) {
        // setFallbackLineSpacing exists only from API 28, so on older releases the call is
        // dropped.
        if (Build.VERSION.SDK_INT < 28) return
        super.setFallbackLineSpacing(enabled)
    }

    private fun checkStandardText() {
        val bounds = Rect()
        val paint = paint
        paint.getTextBounds(
            standardText,
            0,
            standardText.length,
            bounds
        )
        standardBounds = bounds
        // The per-character heights are only logged; standardText is never empty, so list.max()
        // always has an element.
        val list = standardText.toCharArray()
            .map { char ->
                val bounds = Rect()
                paint.getTextBounds(char.toString(), 0, 1, bounds)
                bounds.height()
            }
        L.d(TAG) {
            val allTextHeight = bounds.height()
            "checkStandardText: bounds?.height()=$allTextHeight, max = ${list.max()}, [${list.joinToString { it.toString() }}]"
        }
    }

    private fun getFontHeight(metrics: Paint.FontMetrics): Float {
        return metrics.descent - metrics.ascent
    }

    private fun Paint.FontMetrics.getFontHeight1(): Float {
        return this.bottom - this.top
    }

    private fun Paint.FontMetrics.getFontHeight2(): Float {
        // Takes the outermost value of each pair: ascent -30, top -35, descent 8 and bottom 10
        // give 10 - (-35) = 45.
        return max(bottom, descent) - min(ascent, top)
    }
}
