/*
 * An AppCompat CheckBox that applies the current app typeface and rewrites each text it receives
 * so FontTextViewHelper's typeface spans are applied again. Spannable text that already carries
 * spans is edited in place, and a ClickableSpan in it switches on CustomLinkedMovementMethod; any
 * other text is copied into a SpannableString.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatCheckBox

import com.dorbetia.live.base.utils.CustomLinkedMovementMethod
import com.dorbetia.live.base.utils.device.BzRomUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.utils.hasAnySpan
import com.dorbetia.live.base.utils.hasSpan

/**
 * @Desc: 支持中英文字体切换的 CheckBox
 */
class FontCompatCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {
    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, com.dorbetia.live.base.R.styleable.FontCompatCheckBox)
            ta.recycle()
            text = text //重新设置文本，添加字体处理逻辑
        }
        if (!isInEditMode) {
            // A null typeface from the helper leaves the style's typeface in place; the layout
            // editor skips this step.
            val typeface = TypeFaceHelper.getCurrentTypeface()
            if (typeface != null) {
                setTypeface(typeface)
            }
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Null text is ignored, and the previous text stays.
        if (text == null) return
        if (BzRomUtils.isOppo() && isTextRtl(text)) {
            oppoSetText(text, type)
        } else {
            val spannable: Spannable = if (text is Spannable && text.hasAnySpan()) {
                if (text.hasSpan(ClickableSpan::class.java)) {
                    movementMethod = CustomLinkedMovementMethod
                }
                text
            } else {
                SpannableString(text)
            }
            // Old typeface spans are removed before new ones are added, so setting the same
            // Spannable again does not stack them; the last argument is 1 when the current
            // typeface is medium and 0 otherwise.
            if (FontTextViewHelper.hasNumberSynbolEnglishOrChineseOrJapanese(spannable)) {
                FontTextViewHelper.removeTF(spannable)
                FontTextViewHelper.setTF(spannable, 0f, false, if (TypeFaceHelper.isMedium(typeface)) 1 else 0)
            }
            super.setText(spannable, type)
        }
    }

    /**
     * 检测文本是否是 RTL 文本，目前始终返回 false
     */
    private fun isTextRtl(text: CharSequence?): Boolean {
        return false
    }

    /**
     * 设置文本，文本为 Spannable 时启用可点击链接的 MovementMethod
     */
    private fun oppoSetText(text: CharSequence?, type: BufferType?) {
        // Spannable text is shown as given, with no typeface spans added.
        if (text is Spannable) {
            movementMethod = CustomLinkedMovementMethod
        }
        super.setText(text, type)
    }

}
