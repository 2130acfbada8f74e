/*
 * Renders the single bottom action button of the document-capture screen and lets the host change
 * its label and enabled look. The constructor routes the button's own click handler into a
 * replaceable listener and reads four colours from the document config once. setTxtAndEnable then
 * applies either the enabled pair or the disabled pair of those colours on each call.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.utils.ResourceUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import elnedor.OCRBaseView;

public class OCRBottomBtnView extends OCRBaseView
        implements IDTOCRContentFragment.IBottomBtnView {

    public final Button nextButton;
    public View.OnClickListener clickListener;
    /**
     * The -1 defaults are placeholders only; the constructor overwrites all four with config
     * values, each falling back to the given colour resource.
     */
    public int nextBgColor = -1;
    public int nextTxtColor = -1;
    public int nextDisableBgColor = -1;
    public int nextDisableTxtColor = -1;


    @Override
    public int getLayoutID() {
        return R.layout.dtf_layout_bottom_btn;
    }

    public OCRBottomBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);

        nextButton = findViewById(R.id.ocr_comm_next_button);

        if (nextButton != null) {
            // The inner handler reads clickListener at click time, so a listener set later through
            // setOnClickListener still takes effect; until one is set, clicks are only tracked.
            nextButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The listener receives null instead of the clicked view, so listeners
                        // must not depend on that argument.
                        clickListener.onClick(null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        nextBgColor = OCRCustomConfigUtil.getDocConfig().getNextBgColor(ToygerConfig.getInstance().getContext(), 
                            ResourceUtil.getResourceID("dtf_ocr_theme"));
        nextTxtColor = OCRCustomConfigUtil.getDocConfig().getNextTxtColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_white);
        nextDisableBgColor = OCRCustomConfigUtil.getDocConfig().getNextDisableBgColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_gray_line);
        nextDisableTxtColor = OCRCustomConfigUtil.getDocConfig().getNextDisableTxtColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_white);
    }

    /**
     * Overrides View.setOnClickListener to store the listener rather than attach it to this view,
     * so only the inner button triggers it.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void setTxtAndEnable(String text, boolean enable) {
        if (nextButton != null) {
            // An empty or null text keeps the current label, so a call can change only the enabled
            // state.
            if (!TextUtils.isEmpty(text)) {
                nextButton.setText(text);
            }
            Drawable background = nextButton.getBackground();
            // Only a ColorDrawable background is recoloured; any other background keeps its look,
            // and just the text colour and enabled flag change.
            if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(enable ? nextBgColor : nextDisableBgColor);
            }
            nextButton.setEnabled(enable);
            nextButton.setTextColor(enable ? nextTxtColor : nextDisableTxtColor);
        }
    }

}
