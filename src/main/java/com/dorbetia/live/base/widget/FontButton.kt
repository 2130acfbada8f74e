/*
 * A Button that routes text and touches through FontTextViewHelper, centres its gravity when none
 * was set, and keeps text alignment in step with relative start or end gravity. Gravity set while
 * the Button constructor runs is stored in these fields before the Kotlin initializers execute,
 * which is why the initializers read those fields back instead of starting fresh.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.Button
import android.widget.TextView

class FontButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Button(context, attrs, defStyleAttr) {

    private lateinit var fontHelper: FontTextViewHelper

    /**
     * 记录首次设置的 gravity；未设置过时默认居中。
     */
    private var hasSetGravity = hasSetGravityBeforeInit()
    /**
     * -1 marks that no gravity was seen, and init turns it into Gravity.CENTER.
     */
    private var firstGravity = if (hasSetGravity) firstGravityBeforeInit() else -1

    // Return the field values written by setGravity while the Button constructor ran.
    private fun hasSetGravityBeforeInit(): Boolean = hasSetGravity
    private fun firstGravityBeforeInit(): Int = firstGravity


    //设置TextAlignment会干扰gravity
    private var changedTextAlign = false

    private var isInit = false


    init {
        // The helper may already exist, because setText or dispatchTouchEvent can run from the
        // superclass constructor and create it first.
        checkFontHelper()
        fontHelper.init(attrs)
        if (firstGravity == -1) {
            this.gravity = Gravity.CENTER
        }
        isInit = true
        textDirection = TEXT_DIRECTION_LOCALE
        includeFontPadding = false
    }

    private fun changeTextAlignmentInner(cGravity: Int) {
        if (!isTextAlignmentResolved) return
        // Acts only while alignment follows gravity or was last set here. Example: START combined
        // with CENTER_VERTICAL keeps all START bits and gives VIEW_START, while plain LEFT or
        // CENTER matches neither branch and leaves alignment alone.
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
        // A call from outside turns off the automatic alignment; the internal calls go straight to
        // super and keep the flag.
        changedTextAlign = false
        super.setTextAlignment(textAlignment)
    }
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        changeTextAlignmentInner(gravity)
    }
    override fun setGravity(gravity: Int) {
        if (!hasSetGravity) {
            hasSetGravity = true
            firstGravity = gravity
        }
        super.setGravity(gravity)
        changeTextAlignmentInner(gravity)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (isInEditMode) {
            super.setText(text, type)
        } else {
            checkFontHelper()
            // Null text is dropped, and the current text stays on screen.
            if (text == null) return
            super.setText(fontHelper.getSpannable(text), type)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        checkFontHelper()
        return if (fontHelper.dispatchTouchEvent(event)) {
            true
        } else {
            super.dispatchTouchEvent(event)
        }
    }

    private fun checkFontHelper() {
        if (!this::fontHelper.isInitialized) {
            fontHelper = FontTextViewHelper(this)
        }
    }


}
