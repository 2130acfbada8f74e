package com.dorbetia.live.base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text in Roboto Medium, the system's sans-serif-medium face.
 */
class RobotoMediumTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
}
