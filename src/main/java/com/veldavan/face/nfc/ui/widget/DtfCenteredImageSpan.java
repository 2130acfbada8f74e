/*
 * Draws an inline image vertically centred on the font box of the text line instead of resting on
 * the baseline, replacing ImageSpan's drawing with its own offset.
 */
package com.veldavan.face.nfc.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.veldavan.face.log.RecordService;

/**
 *    描述：图片在文字行内垂直居中显示
 */
public class DtfCenteredImageSpan extends ImageSpan {
    private final Drawable drawable;

    public DtfCenteredImageSpan(Drawable drawable) {
        super(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        try {
            if (canvas != null) {
                canvas.save();

                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                // With ascent -20, descent 5 and a drawable 15 px high, (25 - 15) / 2 + (-20) =
                // -15, so the image spans y-15 to y; integer division drops half a pixel when the
                // difference is odd.
                float transY = (float)y + (float)((fm.descent - fm.ascent - drawable.getBounds().height()) / 2 + fm.ascent);
                canvas.translate(x, transY);
                drawable.draw(canvas);
                canvas.restore();
            }
        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
        }
    }
}
