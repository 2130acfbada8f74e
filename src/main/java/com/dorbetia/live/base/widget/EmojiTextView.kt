/*
 * A FontTextView that passes its text through a caller-set transform before display; in the layout
 * editor preview, or with no transform set, the text is shown unchanged.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class EmojiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FontTextView(context, attrs) {

    /**
     * 对 Text 的处理
     */
    var emojiHandle: ((CharSequence?) -> CharSequence?)? = null
    override fun setText(text: CharSequence?, type: BufferType?) {
        if (isInEditMode) {
            super.setText(text, type)
        } else {
            emojiHandle?.let { handle ->
                super.setText(handle(text), type)
            } ?: super.setText(text, type)
        }
    }
}
