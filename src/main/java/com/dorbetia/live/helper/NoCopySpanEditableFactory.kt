/*
 * Builds Editable text with a fixed set of NoCopySpan objects stretched over the whole content, so
 * each Editable this factory creates starts with those spans attached.
 */
package com.dorbetia.live.helper

import android.text.Editable
import android.text.NoCopySpan
import android.text.Spannable
import android.text.SpannableStringBuilder

class NoCopySpanEditableFactory(vararg spans: NoCopySpan) :
    Editable.Factory() {

    private var mSpans: Array<NoCopySpan?>

    /**
     * Create a new Editable.Factory.  Putting the specified Spans
     * into all Editable text that it creates.
     */
    init {
        // Copies the vararg spans in their given order; with no arguments the array is empty and
        // newEditable attaches nothing.
        mSpans = arrayOfNulls(spans.size)
        var i = 0
        for (span in spans) {
            mSpans[i++] = span
        }
    }

    override fun newEditable(source: CharSequence): Editable {
        val ret = SpannableStringBuilder.valueOf(source)
        if (mSpans != null && mSpans.size != 0) {
            mSpans.forEach { span: NoCopySpan? ->
                if (span != null) {
                    // INCLUSIVE_INCLUSIVE lets the span grow with text typed at either end; for
                    // source "abc" it starts out covering 0..3.
                    ret.setSpan(
                        span,
                        0,
                        source.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        return ret
    }
}
