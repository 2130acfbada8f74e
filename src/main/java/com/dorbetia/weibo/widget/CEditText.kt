/*
 * Edit field built on FontEditText whose setText runs text through EmojiManager, keeping the raw
 * text if that yields null; from Android 10 on it also applies a custom cursor drawable.
 */
package com.dorbetia.weibo.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import com.dorbetia.live.base.widget.FontEditText
import com.dorbetia.sawa.base.extension.getDrawable
import com.dorbetia.social.api.R
import com.dorbetia.weibo.widget.chat.emoji.EmojiManager

class CEditText : FontEditText {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // textCursorDrawable can be set only from API 29 (Q), so older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textCursorDrawable = this.getDrawable(R.drawable.social_edit_cursor)
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(
            EmojiManager.createEmojiSpannable(context, text ?: "", textSize) ?: text,
            type
        )
    }
}
