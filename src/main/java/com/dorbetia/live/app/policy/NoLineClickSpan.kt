package com.dorbetia.live.app.policy

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span drawn without the underline; the colour comes from a span set beside it.
 */
abstract class NoLineClickSpan : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
