/*
 * Builds the OCR screen's title bar, whose back button forwards its clicks to a listener set
 * through setOnClickListener. At construction the back button's side and icon are adjusted from
 * the UI listener on DTFOcrFacade.ocrListener and from OCRCustomConfigUtil, applied in that order.
 * setOnClickListener is overridden, so the listener it receives handles back-button taps rather
 * than taps on the bar itself.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.verify.IOcrResultCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import elnedor.BaseLayoutView;

public class OCRTitleView extends BaseLayoutView implements IDTOCRContentFragment.ITitleView {

    public View.OnClickListener backClickListener;

    public OCRTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        FrameLayout backLayout = findViewById(R.id.ocr_comm_back_button);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    // The listener receives null instead of the tapped view, so implementations
                    // must not use the argument.
                    backClickListener.onClick(null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The click handler is attached before this block, so the back button keeps working even
        // if the customization below throws.
        try {
            View backIcon = findViewById(R.id.ocr_comm_back_icon);
            // The static listener is read once here, so a listener installed after this view is
            // built has no effect on it.
            IOcrResultCallback ocrListener = DTFOcrFacade.ocrListener;
            IDTUIListener uiListener = ocrListener != null ? ocrListener.getUiCustomListener() : null;
            if (uiListener != null) {
                if (!uiListener.onIsPageScanCloseImageLeft()) {
                    // A RIGHT gravity moves the back button to the right end of the bar; if the
                    // parameters are not FrameLayout ones, the cast throws and the catch below
                    // records it.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backLayout.getLayoutParams();
                    layoutParams.gravity = Gravity.RIGHT;
                    backLayout.setLayoutParams(layoutParams);
                }
                int image = uiListener.onPageScanCloseImage();
                // A value of 0 or less means no custom image, and the layout's icon is left as it
                // is.
                if (backIcon != null && image > 0) {
                    if (backIcon instanceof ImageView) {
                        ((ImageView) backIcon).setImageResource(image);
                    } else {
                        backIcon.setBackgroundResource(image);
                    }
                }
            }

            if (backIcon != null) {
                // This runs after the resource image, so on an ImageView a configured exit bitmap
                // replaces the image from onPageScanCloseImage.
                Bitmap bitmap = OCRCustomConfigUtil.getOCRInfoExitIcon();
                if (bitmap != null && backIcon instanceof ImageView) {
                    ((ImageView) backIcon).setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            // On failure the bar keeps whatever styling was applied before the exception, and the
            // stack trace is recorded as an event.
            RecordService.getInstance().recordEvent(4, "ocrTitleInitEx", new String[]{"errMsg", Log.getStackTraceString(e)});
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_section_layout_action_bar;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Only stored here: the handler attached in the constructor reads this field on each tap,
        // so it can be set or replaced at any time.
        this.backClickListener = listener;
    }
}
