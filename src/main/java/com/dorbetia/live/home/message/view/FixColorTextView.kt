/*
 * Text view that stores every text as a plain String, so spans such as colour spans are dropped
 * from incoming CharSequences, while null stays null.
 */
package com.dorbetia.live.home.message.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dorbetia.live.base.widget.FontTextView

class FixColorTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FontTextView(context, attrs, defStyleAttr) {
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text?.toString(), type)
    }
}
