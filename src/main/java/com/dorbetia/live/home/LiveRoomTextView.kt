/*
 * A text view for live room screens that reads emoji and normal size ratios from XML and applies
 * the current app typeface, locale text direction and no font padding. Outside edit mode, its
 * setText override ignores null text and otherwise passes the framework a Spannable. When that
 * text carries a ClickableSpan, it installs CustomLinkedMovementMethod first. Gravity changes and
 * RTL resolution both feed changeTextAlignmentInner, which turns gravity-based alignment into
 * view-start or view-end alignment, while an explicit setTextAlignment clears that override flag.
 * Measurement failures are reported through CrashUtils with the text and max lines, then rethrown.
 */
package com.dorbetia.live.home

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.CrashUtils
import com.dorbetia.live.base.utils.CustomLinkedMovementMethod
import com.dorbetia.live.base.utils.device.BzRomUtils
import com.dorbetia.live.base.utils.hasAnySpan
import com.dorbetia.live.base.utils.hasSpan
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper

class LiveRoomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var emojiRatio = 1.0f
    private var normalRatio = 1.0f
    /**
     * True once gravity alignment has been replaced, so later gravity or RTL changes keep updating
     * alignment even though textAlignment no longer reads TEXT_ALIGNMENT_GRAVITY.
     */
    private var changedTextAlign = false

    init {
        // 使用xml设置的属性
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.LiveRoomTextView)
            emojiRatio = array.getFloat(R.styleable.LiveRoomTextView_emoji_ratio, 1.0f)
            normalRatio = array.getFloat(R.styleable.LiveRoomTextView_normal_ratio, 1.0f)
            array.recycle()
            // Reassigning the text sends it through the setText override after the ratios are
            // read.
            text = text
        }

        TypeFaceHelper.getCurrentTypeface()?.let { setTypeface(it) }
        textDirection = View.TEXT_DIRECTION_LOCALE

        includeFontPadding = false
    }

    /**
     * 对齐方式为 gravity 时，按水平 gravity 改为 view start / view end 对齐
     */
    private fun changeTextAlignmentInner(cGravity: Int){
        // Nothing changes until alignment is resolved; onRtlPropertiesChanged runs this again once
        // it is.
        if (!isTextAlignmentResolved) return
        if (changedTextAlign || textAlignment == TEXT_ALIGNMENT_GRAVITY){
            when {
                // START is tested before END, and a gravity such as CENTER matches neither,
                // leaving the alignment as it was.
                cGravity and Gravity.START == Gravity.START -> {
                    changedTextAlign = true
                    // Calls super directly so the override below does not reset changedTextAlign.
                    super.setTextAlignment(TEXT_ALIGNMENT_VIEW_START)
                }
                cGravity and Gravity.END == Gravity.END -> {
                    changedTextAlign = true
                    super.setTextAlignment(TEXT_ALIGNMENT_VIEW_END)
                }
                else -> {}
            }
        }
    }

    override fun setTextAlignment(textAlignment: Int) {
        // An explicit alignment drops the gravity-derived override, so later gravity changes apply
        // only if the new value is TEXT_ALIGNMENT_GRAVITY.
        this.changedTextAlign = false
        super.setTextAlignment(textAlignment)
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        changeTextAlignmentInner(gravity)
    }

    override fun setGravity(gravity: Int) {
        super.setGravity(gravity)
        changeTextAlignmentInner(gravity)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } catch (e: Exception) {
            "exception: ${e.message}, text: $text, lines: $maxLines".let {
                CrashUtils.reportCrash(RuntimeException(it))
            }
            // Rethrowing keeps the original failure; the report only adds the text and maxLines
            // for context.
            throw e
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (isInEditMode) {
            super.setText(text, type)
            return
        }
        // Null is ignored, so the previously shown text stays.
        if (text == null) {
            return
        }
        // 返回值未使用
        BzRomUtils.isOppo()

        if (text is Spannable && text.hasAnySpan()) {
            if (text.hasSpan(ClickableSpan::class.java)) {
                movementMethod = CustomLinkedMovementMethod // 在setText前调用
            }
            super.setText(text, type)
        } else {
            // Plain text, or a Spannable without spans, is wrapped in a new SpannableString of the
            // same characters.
            super.setText(SpannableString(text), type)
        }
    }

    private fun oppoSetText(text: CharSequence?, type: BufferType?) {
        if (text is Spannable) {
            movementMethod = CustomLinkedMovementMethod // 在setText前调用
        }
        super.setText(text, type)
    }
}
