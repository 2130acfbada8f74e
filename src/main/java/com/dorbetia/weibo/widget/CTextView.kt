/*
 * FontTextView variant whose setText converts text with EmojiManager at the view's current text
 * size.
 */
package com.dorbetia.weibo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.weibo.widget.chat.emoji.EmojiManager

class CTextView : FontTextView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun skipEmoji4setTF(): Boolean = true

    /**
     * Null text is converted as an empty string; if EmojiManager returns null, the original text,
     * possibly null, goes to the superclass unchanged.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(
            EmojiManager.createEmojiSpannable(context, text ?: "", textSize) ?: text,
            type
        )
    }
}
