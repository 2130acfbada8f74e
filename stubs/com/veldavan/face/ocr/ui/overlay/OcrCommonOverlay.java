// Stand-in for the face SDK's OCR alert overlay (vendor SDK, not served): the common alert overlay
// as the OCR layout places it.
package com.veldavan.face.ocr.ui.overlay;

import android.content.Context;
import android.util.AttributeSet;

import com.veldavan.face.ui.overlay.CommAlertOverlay;

public class OcrCommonOverlay extends CommAlertOverlay {
    public OcrCommonOverlay(Context context) {
        super(context);
    }

    public OcrCommonOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
