// Stand-in for the face SDK's OCR loading overlay (vendor SDK, not served): a spinner and a text.
package com.veldavan.face.ocr.ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class OcrLoadingOverlay extends FrameLayout {
    private final TextView loadingText;

    public OcrLoadingOverlay(Context context) {
        this(context, null);
    }

    public OcrLoadingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        box.addView(loadingText);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }
}
