// Stand-in for the markdown view library (com.zzhoujay.markdown), which no registry serves: turns
// markdown text into a Spanned for a TextView.
package com.zzhoujay.markdown;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import com.zzhoujay.markdown.style.LinkSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles headings (#), quotes (>), bullet and numbered lists, fenced code (```), and inline images
 * ![alt](url), links [text](url) and &lt;url&gt;, bold, italic, strike-through and code.
 */
public class MarkDown {
    private static final Pattern HEADING = Pattern.compile("^(#{1,6})\\s+(.*?)\\s*#*$");
    private static final Pattern QUOTE = Pattern.compile("^>\\s?(.*)$");
    private static final Pattern BULLET = Pattern.compile("^\\s*[-*+]\\s+(.*)$");
    private static final Pattern NUMBERED = Pattern.compile("^\\s*(\\d+)\\.\\s+(.*)$");
    private static final Pattern INLINE = Pattern.compile(
            "!\\[([^\\]]*)]\\(([^)\\s]+)[^)]*\\)"      // 1 alt, 2 image url
                    + "|\\[([^\\]]+)]\\(([^)\\s]+)[^)]*\\)" // 3 text, 4 link url
                    + "|<(https?://[^>\\s]+)>"              // 5 auto link
                    + "|\\*\\*(.+?)\\*\\*|__(.+?)__"        // 6, 7 bold
                    + "|~~(.+?)~~"                          // 8 strike-through
                    + "|\\*(.+?)\\*|_(.+?)_"                // 9, 10 italic
                    + "|`([^`]+)`");                        // 11 code
    private static final float[] HEADING_SIZES = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1.0f};

    /** Images come from imageGetter; a null drawable leaves the image out. Links take the view's link colour. */
    public static Spanned fromMarkdown(String source, Html.ImageGetter imageGetter, TextView textView) {
        int linkColor = textView.getLinkTextColors().getDefaultColor();
        SpannableStringBuilder out = new SpannableStringBuilder();
        String[] lines = source.split("\r?\n", -1);
        boolean inCode = false;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            int start = out.length();
            Matcher m;
            if (line.trim().startsWith("```")) {
                inCode = !inCode;
                continue;
            } else if (inCode) {
                out.append(line);
                out.setSpan(new TypefaceSpan("monospace"), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((m = HEADING.matcher(line)).matches()) {
                appendInline(out, m.group(2), imageGetter, linkColor);
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.setSpan(new RelativeSizeSpan(HEADING_SIZES[m.group(1).length() - 1]), start, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((m = QUOTE.matcher(line)).matches()) {
                appendInline(out, m.group(1), imageGetter, linkColor);
                out.setSpan(new QuoteSpan(), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((m = BULLET.matcher(line)).matches()) {
                appendInline(out, m.group(1), imageGetter, linkColor);
                out.setSpan(new BulletSpan(), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((m = NUMBERED.matcher(line)).matches()) {
                out.append(m.group(1)).append(". ");
                appendInline(out, m.group(2), imageGetter, linkColor);
            } else {
                appendInline(out, line, imageGetter, linkColor);
            }
            if (i < lines.length - 1) {
                out.append('\n');
            }
        }
        return out;
    }

    private static void appendInline(SpannableStringBuilder out, String text, Html.ImageGetter imageGetter, int linkColor) {
        Matcher m = INLINE.matcher(text);
        int last = 0;
        while (m.find()) {
            out.append(text, last, m.start());
            last = m.end();
            int start = out.length();
            if (m.group(2) != null) {
                Drawable drawable = imageGetter == null ? null : imageGetter.getDrawable(m.group(2));
                if (drawable != null) {
                    out.append('\uFFFC');
                    out.setSpan(new ImageSpan(drawable, m.group(2)), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (m.group(4) != null) {
                appendInline(out, m.group(3), imageGetter, linkColor);
                out.setSpan(new LinkSpan(m.group(4), linkColor), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(5) != null) {
                out.append(m.group(5));
                out.setSpan(new LinkSpan(m.group(5), linkColor), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(6) != null || m.group(7) != null) {
                appendInline(out, m.group(6) != null ? m.group(6) : m.group(7), imageGetter, linkColor);
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(8) != null) {
                appendInline(out, m.group(8), imageGetter, linkColor);
                out.setSpan(new StrikethroughSpan(), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(9) != null || m.group(10) != null) {
                appendInline(out, m.group(9) != null ? m.group(9) : m.group(10), imageGetter, linkColor);
                out.setSpan(new StyleSpan(Typeface.ITALIC), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                out.append(m.group(11));
                out.setSpan(new TypefaceSpan("monospace"), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        out.append(text, last, text.length());
    }
}
