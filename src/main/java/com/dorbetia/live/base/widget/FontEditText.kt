/*
 * An AppCompatEditText whose every constructor applies the current app typeface, locale text
 * direction and no font padding, and which keeps text alignment matched to relative start or end
 * gravity. The class is open, so subclasses inherit the same alignment handling.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatEditText

import com.dorbetia.live.base.utils.typeface.TypeFaceHelper

open class FontEditText : AppCompatEditText {
    
    //设置TextAlignment会干扰gravity
    private var changedTextAlign = false
    
    constructor(context: Context) : super(context) {
        typeface = TypeFaceHelper.getCurrentTypeface()
        textDirection = TEXT_DIRECTION_LOCALE
        includeFontPadding = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        typeface = TypeFaceHelper.getCurrentTypeface()
        textDirection = TEXT_DIRECTION_LOCALE
        includeFontPadding = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        typeface = TypeFaceHelper.getCurrentTypeface()
        textDirection = TEXT_DIRECTION_LOCALE
        includeFontPadding = false
    }

    private fun changeTextAlignmentInner(cGravity: Int) {
        if (!isTextAlignmentResolved) return
        // Runs only once alignment is resolved and either follows gravity or was last set by this
        // method. Example: END combined with CENTER_VERTICAL gives VIEW_END, while LEFT, RIGHT or
        // CENTER change nothing.
        if (changedTextAlign || textAlignment == TEXT_ALIGNMENT_GRAVITY) {
            when {
                cGravity and Gravity.START == Gravity.START -> {
                    changedTextAlign = true
                    super.setTextAlignment(TEXT_ALIGNMENT_VIEW_START)
                }
                cGravity and Gravity.END == Gravity.END -> {
                    changedTextAlign = true
                    super.setTextAlignment(TEXT_ALIGNMENT_VIEW_END)
                }
            }
        }
    }
    override fun setTextAlignment(textAlignment: Int) {
        // Any call from outside stops the automatic alignment; the calls above go to super and
        // keep the flag set.
        changedTextAlign = false
        super.setTextAlignment(textAlignment)
    }
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        // Checked again here because resolving alignment depends on the layout direction.
        changeTextAlignmentInner(gravity)
    }
    override fun setGravity(gravity: Int) {
        super.setGravity(gravity)
        changeTextAlignmentInner(gravity)
    }
}
