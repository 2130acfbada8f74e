/*
 * Fills the screen that guides the user from card capture to the liveness step: a localised title
 * and message, each coloured from the document config, and an optional guide image. Text and
 * colours are applied only once, in the constructor.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.utils.MultiLangUtils;

import elnedor.OCRBaseView;

public class OCRLivenessGuideView extends OCRBaseView {
    @Override
    public int getLayoutID() {
        return R.layout.dtf_layout_liveness_guide;
    }

    public OCRLivenessGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TextView txtView = findViewById(R.id.dtf_ocr_goto_liveness_title);

        if (txtView != null) {
            // The language lookup uses the config-wide context rather than this view's context,
            // with a separate override key for each text.
            txtView.setText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_face_name, "livenessTips"));
            txtView.setTextColor(OCRCustomConfigUtil.getDocConfig().getLivenessTipsColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text));
        }

        txtView = findViewById(R.id.dtf_ocr_goto_liveness_message);
        if (txtView != null) {
            txtView.setText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_take_photo_tips, "livenessMsg"));
            txtView.setTextColor(OCRCustomConfigUtil.getDocConfig().getLivenessMsgColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_liveness_hint));
        }


        ImageView guideImgView = findViewById(R.id.iv_liveness_guide);
        if (guideImgView != null) {
            // Only a configured bitmap replaces the image; otherwise the layout's own image stays.
            Bitmap guideImg = OCRCustomConfigUtil.getLivenessGuideImg();
            if (guideImg != null) {
                guideImgView.setImageBitmap(guideImg);
            }
        }

    }

}
