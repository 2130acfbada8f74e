// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): where a title's content sits inside it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public final class TitleBounds {
    private TitleBounds() {
    }

    /**
     * Writes into out the content bounds of title, relative to its own left and top: the text of a
     * TextView, the inner title of a badge title, the whole view otherwise.
     */
    public static void content(View title, Rect out) {
        if (title instanceof BadgePagerTitleView) {
            View inner = ((BadgePagerTitleView) title).getInnerPagerTitleView() instanceof View
                    ? (View) ((BadgePagerTitleView) title).getInnerPagerTitleView() : null;
            if (inner != null) {
                content(inner, out);
                out.offset(inner.getLeft(), inner.getTop());
                return;
            }
        }
        if (title instanceof TextView) {
            TextView textView = (TextView) title;
            Paint paint = textView.getPaint();
            CharSequence text = textView.getText();
            int innerWidth = title.getWidth() - title.getPaddingLeft() - title.getPaddingRight();
            int innerHeight = title.getHeight() - title.getPaddingTop() - title.getPaddingBottom();
            int textWidth = Math.min(innerWidth, (int) paint.measureText(text == null ? "" : text.toString()));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            int textHeight = Math.min(innerHeight, (int) (metrics.descent - metrics.ascent));
            out.left = title.getPaddingLeft() + (innerWidth - textWidth) / 2;
            out.right = out.left + textWidth;
            out.top = title.getPaddingTop() + (innerHeight - textHeight) / 2;
            out.bottom = out.top + textHeight;
            return;
        }
        out.set(0, 0, title.getWidth(), title.getHeight());
    }
}
