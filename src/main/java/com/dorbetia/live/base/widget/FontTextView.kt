/*
 * A TextView that, outside edit mode, applies the app's typefaces and passes each non-null text
 * through FontTextViewHelper before display. The constructor reads the layout attributes, sends
 * the current text through setText again, applies the title typeface when asked, and sets the text
 * direction. Every typeface change goes through innerSetTypeface, so FontTextViewHelper records
 * the style. Gravity and RTL callbacks keep the text alignment in step with gravity. Touch
 * handling tints the highlight behind clickable spans.
 */
package com.dorbetia.live.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.dorbetia.live.base.R
import com.dorbetia.live.base.utils.CrashUtils
import com.dorbetia.live.base.utils.CustomLinkedMovementMethod
import com.dorbetia.live.base.utils.device.BzRomUtils
import com.dorbetia.live.base.utils.hasAnySpan
import com.dorbetia.live.base.utils.hasSpan
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.blankj.utilcode.util.ReflectUtils

/**
 * 默认的字体
 */
open class FontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Values of the layout_assets_typeface attribute. WY is the default, and in the constructor
     * only WY_TITLE changes anything.
     */
    object TypefaceIndex {
        val WY = 1
        val WY_TITLE = 2
        val NONE = 3
    }

    private class TypefaceData(val tf: Typeface, val style: Int)

    private var typefaceIndex = TypefaceIndex.WY
    val init = true
    private var alwaysFocus = false

    /**
     * 1 gives LTR and 2 gives RTL. 100 leaves the direction alone. Any other value, including the
     * default 0, gives locale direction.
     */
    private var initTextDirection = 0
    private var skipEmoji4SetTF: Boolean = false

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.FontTextView)
            typefaceIndex = array.getInt(R.styleable.FontTextView_layout_assets_typeface, TypefaceIndex.WY)
            alwaysFocus = array.getBoolean(R.styleable.FontTextView_alwaysFocus, false)
            initTextDirection = array.getInt(R.styleable.FontTextView_initTextDirection, initTextDirection)
            array.recycle()
            // The superclass constructor has already set the text, so this sends it through this
            // class's setText again now that the attributes are read.
            setText(text)
        }
        if (!isInEditMode) {
            if (initTypeface()) {
                // The title typeface is applied only when initTypeface allows it and
                // TypeFaceHelper has one loaded.
                if (typefaceIndex == TypefaceIndex.WY_TITLE) {
                    TypeFaceHelper.currentTitleTypeface?.let { typeFace ->
                        setTypeface(typeFace)
                    }
                }
            }
        }
        // 100 keeps the default text direction
        if (initTextDirection != 100) {
            textDirection = when (initTextDirection) {
                1 -> {
                    View.TEXT_DIRECTION_LTR
                }
                2 -> {
                    View.TEXT_DIRECTION_RTL
                }
                else -> View.TEXT_DIRECTION_LOCALE
            }
        }
        includeFontPadding = false

    }

    /**
     * Set once this class has replaced GRAVITY alignment, so later gravity changes keep updating
     * the alignment even though it is no longer GRAVITY.
     */
    private var changedTextAlign = false

    /**
     * Turns gravity into view-relative alignment. For example, START combined with CENTER_VERTICAL
     * gives VIEW_START, while Gravity.LEFT alone lacks START's relative bit and changes nothing.
     * It calls super directly so the flag is not reset.
     */
    private fun changeTextAlignmentInner(cGravity: Int) {
        if (!isTextAlignmentResolved) {
            return
        }
        if (changedTextAlign || textAlignment == TEXT_ALIGNMENT_GRAVITY) {
            if (cGravity and Gravity.START == Gravity.START) {
                changedTextAlign = true
                super.setTextAlignment(TEXT_ALIGNMENT_VIEW_START)
            } else if (cGravity and Gravity.END == Gravity.END) {
                changedTextAlign = true
                super.setTextAlignment(TEXT_ALIGNMENT_VIEW_END)
            }
        }
    }

    /**
     * An alignment set from outside clears the flag, so later gravity changes leave it alone
     * unless the new value is GRAVITY.
     */
    override fun setTextAlignment(textAlignment: Int) {
        changedTextAlign = false
        super.setTextAlignment(textAlignment)

    }

    fun bold() {
        setTypeface(TypeFaceHelper.currentBoldTypeface, Typeface.BOLD)
    }

    fun normal() {
        setTypeface(TypeFaceHelper.currentTypeface, Typeface.NORMAL)
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        changeTextAlignmentInner(gravity)
    }

    override fun setGravity(gravity: Int) {
        super.setGravity(gravity)
        changeTextAlignmentInner(gravity)
    }

    override fun setTypeface(tf: Typeface?, style: Int) {
        var newTF = tf
        var newStyle = style
        if (!init) {
            firstSetTypeface(newTF, newStyle)?.let { data ->
                newTF = data.tf
                innerSetTypeface(newTF, style)
                return
            }
        }

        // 粗体的问题
        TypeFaceHelper.currentBoldTypeface?.let {
            if (tf == it) {
                newStyle = Typeface.BOLD
                newTF = tf
                innerSetTypeface(newTF, newStyle)
                return
            }
        }

        innerSetTypeface(newTF, newStyle)
    }

    /**
     * FontTextViewHelper records the requested style and the paint's fake-bold flag is set from
     * it, while the platform call always receives NORMAL.
     */
    private fun innerSetTypeface(tf: Typeface?, style: Int) {
        FontTextViewHelper.setTFStyle(this, style)
        paint.isFakeBoldText = style == Typeface.BOLD
        super.setTypeface(tf, Typeface.NORMAL)
    }

    private fun firstSetTypeface(tf: Typeface?, style: Int): TypefaceData? {
        if (isInEditMode) {
            return null
        }
        val data: TypefaceData = if (style == Typeface.BOLD) {
            TypefaceData(TypeFaceHelper.currentBoldTypeface!!, Typeface.BOLD)
        } else {
            TypefaceData(TypeFaceHelper.currentTypeface!!, Typeface.NORMAL)
        }

        return data
    }

    companion object {
        private const val TAG = "FontTextView"
    }

    /**
     * A measuring failure is reported together with the text and maxLines, then rethrown, so
     * callers still see the same exception.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } catch (throwable: Exception) {
            var message = throwable.message
            message = "exception: $message, text: $text, lines: $maxLines"
            CrashUtils.reportCrash(RuntimeException(message))
            throw throwable
        }
    }

    /**
     * Outside edit mode a null text is ignored and the previous text stays. Spannable text that
     * already has spans is changed in place, and any other text is copied into a new
     * SpannableString.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        if (isInEditMode) {
            super.setText(text, type)
            return
        }
        if (text != null) {
            BzRomUtils.isOppo
            val spannable = if (text is Spannable && text.hasAnySpan()) {
                // Clickable spans need a movement method to receive taps. Nothing here removes it
                // when plain text is set later.
                if (text.hasSpan(ClickableSpan::class.java)) {
                    movementMethod = CustomLinkedMovementMethod
                }
                text
            } else {
                SpannableString(text)
            }
            if (!skipEmoji4setTF()) {
                // Typeface spans are replaced only for text containing Chinese or Japanese, using
                // BOLD when TypeFaceHelper reports the current typeface as medium.
                if (FontTextViewHelper.hasChineseOrJapanese(spannable)) {
                    FontTextViewHelper.removeTF(spannable)
                    FontTextViewHelper.setTF(spannable, style = if (TypeFaceHelper.isMedium(typeface)) Typeface.BOLD else Typeface.NORMAL)
                }
            }
            FontTextViewHelper.setStrangeCharResizeSpan(spannable, paint)
            super.setText(spannable, type)
        }
    }

    private fun oppoSetText(text: CharSequence, type: BufferType?) {
        if (text is Spannable) {
            movementMethod = CustomLinkedMovementMethod
        }
        super.setText(text, type)
    }

    /**
     * Reads TextView's private highlight paint by reflection, colours it on ACTION_DOWN and makes
     * it transparent on UP or CANCEL. If the field is missing nothing changes, and the event still
     * reaches super.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val text = text
        if (text is Spannable && event != null) {
            if (text.hasSpan(ClickableSpan::class.java)) {
                val highlightPaint = ReflectUtils.reflect(this).field("mHighlightPaint").get<Paint>()
                if (highlightPaint != null) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            highlightPaint.color = highlightColor
                            postInvalidate()
                        }
                        MotionEvent.ACTION_CANCEL,
                        MotionEvent.ACTION_UP -> {
                            highlightPaint.color = Color.TRANSPARENT
                            postInvalidate()
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * TextView scrolls a marquee, as set by setMarqueeEnable, only when the view is focused or
     * selected, so alwaysFocus allows scrolling without real focus.
     */
    override fun isFocused(): Boolean {
        return if (alwaysFocus) {
            true
        } else {
            super.isFocused()
        }
    }

    private fun isTextRtl(text: CharSequence): Boolean {
        return true
    }

    fun setMarqueeEnable(enable: Boolean) {
        ellipsize = if (enable) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
    }

    open fun initTypeface() = true

    /**
     * Subclasses may override this. setSkipEmoji4SetTF turns it on for good and affects only later
     * setText calls.
     */
    protected open fun skipEmoji4setTF(): Boolean {
        return this.skipEmoji4SetTF
    }

    fun setSkipEmoji4SetTF() {
        this.skipEmoji4SetTF = true
    }
}
