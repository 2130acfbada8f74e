/*
 * Marks an @-mention that carries a nickname and an id without changing how the text is drawn.
 * toCharSequence wraps "@nickname " (with a trailing space) in a SpannableString covered entirely
 * by this span instance.
 */
package com.dorbetia.live.widget.span

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle

class AltPersonSpan() : CharacterStyle() {
    constructor(name: String, id: String) : this() {
        this.nickName = name
        this.id = id
    }

    var nickName: String = ""
    var id: String = ""

    override fun updateDrawState(tp: TextPaint?) {
    }

    fun toCharSequence(): SpannableString {
        val spannableString = SpannableString(showText)
        if (spannableString.isNotEmpty()) {
            // Exclusive on both ends, so text typed right next to the mention does not become part
            // of the span.
            spannableString.setSpan(this, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    val showText: String
        get() {
            return "@$nickName "
        }
}
