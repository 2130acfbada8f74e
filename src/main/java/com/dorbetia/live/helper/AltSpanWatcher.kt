package com.dorbetia.live.helper

import android.text.NoCopySpan
import android.text.Selection
import android.text.SpanWatcher
import android.text.Spannable
import com.dorbetia.live.widget.span.AltPersonSpan

/**
 * Keeps the cursor out of an @ mention ([AltPersonSpan]): a selection edge that moves inside a
 * mention is put on the mention's nearer end, so a mention is always selected or deleted whole.
 * Set on the text by [NoCopySpanEditableFactory].
 */
class AltSpanWatcher : SpanWatcher, NoCopySpan {

    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {
    }

    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {
    }

    override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {
        if (what !== Selection.SELECTION_START && what !== Selection.SELECTION_END) {
            return
        }
        val spans = text.getSpans(0, text.length, AltPersonSpan::class.java)
        for (span in spans) {
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            if (nstart in (spanStart + 1) until spanEnd) {
                // Moving left lands on the mention's start, moving right on its end.
                val target = if (nstart < ostart) spanStart else spanEnd
                if (what === Selection.SELECTION_START) {
                    Selection.setSelection(text, target, Selection.getSelectionEnd(text).coerceAtLeast(target))
                } else {
                    Selection.setSelection(text, Selection.getSelectionStart(text).coerceAtMost(target), target)
                }
                return
            }
        }
    }
}
