/*
 * Styles a text view as a clickable, centred button of up to two lines, cut off with an ellipsis
 * at the end. The text colour and background are chosen from the live_shape XML attribute.
 */
package com.dorbetia.live.base.design.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.dorbetia.live.base.R
import com.dorbetia.live.base.widget.FontTextView

class LiveButton  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle:Int=0)
    : FontTextView(context, attrs, defStyle) {
    /**
     * Read only in init, where it picks the text colour and background.
     */
    private var shape = SHAPE_ROUND

    companion object{
        /**
         * Compared with the integer read from live_shape, so these values must match the
         * attribute's values.
         */
        private const val SHAPE_RECTANGLE = 0
        private const val SHAPE_ROUND = 1
        private const val SHAPE_STROKE = 2
    }

    private fun getColor(@ColorRes colorRes: Int):Int{
        return ContextCompat.getColor(context, colorRes)
    }

    init {

        gravity = (Gravity.CENTER)
        // Replaced by every branch of the shape switch below.
        setTextColor(Color.WHITE)
        maxLines = 2
        isSingleLine = false
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        isClickable = true
        ellipsize = TextUtils.TruncateAt.END
        // Without XML attributes, for example when the button is built in code, the round default
        // applies.
        if(attrs != null){
            val array = context.obtainStyledAttributes(attrs, R.styleable.LiveButton)
            shape = array.getInt(R.styleable.LiveButton_live_shape, SHAPE_ROUND)
            array.recycle()
        }
        // Rectangle and round both use white text, each with its own background selector. Stroke
        // uses the brand colour with an outline selector. Any unknown value falls into the round
        // branch.
        when (shape) {
            SHAPE_RECTANGLE -> {
                setTextColor(getColor(com.dorbetia.base.library.R.color.white))
                setBackgroundResource(com.dorbetia.resource.R.drawable.selector_live_button_bg)
            }
            SHAPE_STROKE -> {
                setTextColor(getColor(com.dorbetia.base.library.R.color.T_brand_1))
                setBackgroundResource(com.dorbetia.resource.R.drawable.selector_live_button_stoke_bg)
            }
            else -> {
                setTextColor(getColor(com.dorbetia.base.library.R.color.white))
                setBackgroundResource(com.dorbetia.resource.R.drawable.selector_live_button_corner_bg)
            }
        }
    }
}
