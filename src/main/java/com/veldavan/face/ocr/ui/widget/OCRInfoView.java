/*
 * Shows the recognised name and ID number of a scanned card in two editable fields so the user can
 * check and correct them. The constructor localises and colours the titles, hints and notice,
 * attaches one shared clear handler to both clear icons, and applies config icons where they
 * exist. getInfo reads the two fields back into a new OCRInfo and setInfo writes them, so the host
 * reads back whatever the user left after editing.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.ocr.ui.OCRUIUtil;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.utils.ResourceUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import elnedor.OCRBaseView;

public class OCRInfoView extends OCRBaseView
        implements IDTOCRContentFragment.IInfoView {

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_section_layout_idcard_infos;
    }

    public OCRInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TextView txtView = null;
        EditText edTxtView = null;

        // Null when no custom clear icon is configured; the name icon then keeps whatever the
        // layout defines.
        Drawable infoCleanIcon = OCRCustomConfigUtil.getOCRInfoCleanIcon();

        txtView = findViewById(R.id.dtf_ocr_idcard_name_title);
        if (txtView != null) {
            txtView.setText(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_idcard_info_certname, "certNameTitle"));
            txtView.setTextColor(OCRCustomConfigUtil.getDocConfig().getInfoCertNameColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text));
        }
        txtView = findViewById(R.id.dtf_ocr_idcard_number_title);
        if (txtView != null) {
            txtView.setText(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_idcard_info_certno, "certNoTitle"));
            txtView.setTextColor(OCRCustomConfigUtil.getDocConfig().getInfoCertNoColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text));
        }
        txtView = findViewById(R.id.dtf_ocr_identity_recheck_tip);
        if (txtView != null) {
            txtView.setText(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_idcard_info_confirm, "resultCheckTips"));
            txtView.setTextColor(OCRCustomConfigUtil.getDocConfig().getInfoNoticeTxtColor(
                    ToygerConfig.getInstance().getContext(), ResourceUtil.getResourceID("dtf_ocr_theme")));
        }

        // cleanClickListener is a field initialiser, and Java runs field initialisers after
        // super(...) returns and before this body, so it is already non-null here even though it
        // is declared below.
        View cleanNameTv = findViewById(R.id.iv_clean_name);
        if (cleanNameTv != null) {
            cleanNameTv.setOnClickListener(cleanClickListener);
            if (infoCleanIcon != null) {
                OCRUIUtil.setViewDrawable(cleanNameTv, infoCleanIcon);
            }
        }

        ImageView cleanNoTv = findViewById(R.id.iv_clean_no);
        if (cleanNoTv != null) {
            cleanNoTv.setOnClickListener(cleanClickListener);
            OCRUIUtil.setViewDrawable(cleanNoTv, infoCleanIcon);
        }

        LinearLayout noticeContainer = (LinearLayout) findViewById(R.id.ll_notice_container);
        if (noticeContainer != null) {
            // Unlike the other colours, this fallback is given as a resource name, not an id.
            noticeContainer.setBackgroundColor(OCRCustomConfigUtil.getDocConfig().getInfoNoticeBgColor(
                    ToygerConfig.getInstance().getContext(), "dtf_ocr_notice_bg"));
        }

        View noticeIcon = findViewById(R.id.iv_notice_icon);
        if (noticeIcon != null) {
            Drawable infoNoticeIcon = OCRCustomConfigUtil.getOCRInfoNoticeIcon();
            // Without a configured notice icon, the named resource is used as the background
            // instead.
            if (infoNoticeIcon == null) {
                noticeIcon.setBackgroundResource(ResourceUtil.getResourceID("dtf_ocr_icon_notice"));
            } else {
                OCRUIUtil.setViewDrawable(noticeIcon, infoNoticeIcon);
            }
        }

        // Entry fields take their text colours from the result config and their hint colour from
        // the info config; both fields share that one hint colour.
        edTxtView = findViewById(R.id.ocr_identity_info_name);
        if (edTxtView != null) {
            edTxtView.setTextColor(OCRCustomConfigUtil.getDocConfig().getResultCertNameColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text));
            edTxtView.setHintTextColor(OCRCustomConfigUtil.getDocConfig().getInfoHintColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_result_hint));
            edTxtView.setHint(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_info_name_hint, "certNameHint"));
        }
        edTxtView = findViewById(R.id.ocr_identity_info_idcard);
        if (edTxtView != null) {
            edTxtView.setTextColor(OCRCustomConfigUtil.getDocConfig().getResultCertNoColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text));
            edTxtView.setHintTextColor(OCRCustomConfigUtil.getDocConfig().getInfoHintColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_result_hint));
            edTxtView.setHint(MultiLangUtils.getDocLanguageValue(context, R.string.dtf_ocr_info_no_hint, "certNoHint"));
        }
    }

    /**
     * Shared by both clear icons: the id of the clicked view decides which edit field to empty.
     */
    public final OnClickListener cleanClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // An unrecognised view leaves -1, which is View.NO_ID, so findViewById returns null
            // and nothing is cleared; the click is still tracked.
            int targetId = -1;
            if (view.getId() == R.id.iv_clean_name) {
                targetId = R.id.ocr_identity_info_name;
            } else if (view.getId() == R.id.iv_clean_no) {
                targetId = R.id.ocr_identity_info_idcard;
            }
            EditText targetView = (EditText) findViewById(targetId);
            if (targetView != null) {
                targetView.setText("");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };


    @Override
    public OCRInfo getInfo() {
        // A field missing from the layout leaves the matching OCRInfo member unset; the text is
        // read as shown on screen, including user edits.
        OCRInfo result = new OCRInfo();
        TextView txtView = (TextView) findViewById(R.id.ocr_identity_info_name);
        if (txtView != null) {
            result.certName = txtView.getText().toString();
        }
        txtView = (TextView) findViewById(R.id.ocr_identity_info_idcard);
        if (txtView != null) {
            result.certNo = txtView.getText().toString();
        }
        return result;
    }

    @Override
    public void setInfo(String certName, String certNo) {
        TextView txtView = (TextView) findViewById(R.id.ocr_identity_info_name);
        if (txtView != null) {
            txtView.setText(certName);
        }
        txtView = (TextView) findViewById(R.id.ocr_identity_info_idcard);
        if (txtView != null) {
            txtView.setText(certNo);
        }
    }

}
