// Stand-in for the markdown view library (com.zzhoujay.markdown), which no registry serves: the span
// a markdown link becomes.
package com.zzhoujay.markdown.style;

import android.text.TextPaint;
import android.text.style.URLSpan;

/** A link in the given colour, underlined. */
public class LinkSpan extends URLSpan {
    private final int color;

    public LinkSpan(String url, int color) {
        super(url);
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
