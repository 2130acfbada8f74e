package com.dorbetia.live.base.utils.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * Makes a link span clickable: a click hands the link's url to listener. The link keeps the
 * colour and underline of the span it replaces.
 */
class ClickLinkSpan @JvmOverloads constructor(
    private val span: URLSpan,
    private val listener: Listener? = null
) : ClickableSpan() {

    interface Listener {
        fun onClick(context: android.content.Context, url: String)
    }

    override fun onClick(widget: View) {
        listener?.onClick(widget.context, span.url ?: return)
    }

    override fun updateDrawState(ds: TextPaint) {
        span.updateDrawState(ds)
    }
}
