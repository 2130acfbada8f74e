/*
 * Shows a three-step progress strip (card front, card back, liveness) and highlights the user's
 * current step in that flow. The constructor localises the step labels, caches the label and icon
 * views, and loads icons and colours from the document config once. setStage then works out, for
 * the requested stage, a colour for each connecting line and an icon and a text colour for each
 * step, and applies them. Each icon comes from the config drawable when there is one, and
 * otherwise from a resource id chosen alongside it.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.utils.ResourceUtil;

import elnedor.OCRBaseView;

public class OCRGuideStageView extends OCRBaseView
        implements IDTOCRContentFragment.IGuideStageView {

    public final TextView frontImageView;
    public final TextView backImageView;
    public final TextView livenessImageView;

    public final TextView frontTextView;
    public final TextView backTextView;
    public final TextView livenessTextView;

    public final int lineSelectedColor;
    public final int lineDefaultColor;

    public final Drawable stageSelectedIcon;
    public final Drawable stageDefaultIcon;
    public final Drawable stageDoneIcon;

    public final int selectedTxtColor;
    public final int defaultTxtColor;

    /**
     * Fills the three step labels with localised text, each keyed by its own override name; a null
     * view or a missing label is skipped.
     */
    public void setStageTips(View view) {
        if (view == null) {
            return;
        }

        TextView txtView = (TextView) view.findViewById(R.id.txt_stage_idcard_front);
        if (txtView != null) {
            txtView.setText(MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_ocr_bottom_tips_front_simple, "stageFrontTips"));
        }

        txtView = (TextView) view.findViewById(R.id.txt_stage_idcard_back);
        if (txtView != null) {
            txtView.setText(MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_ocr_bottom_tips_back_simple, "stageBackTips"));
        }

        txtView = (TextView) view.findViewById(R.id.txt_stage_liveness);
        if (txtView != null) {
            txtView.setText(MultiLangUtils.getDocLanguageValue(getContext(), R.string.dtf_face_name, "stageLivenessTips"));
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_section_layout_stage;
    }

    public OCRGuideStageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs on the base's contentView before the final view fields below are assigned, so the
        // labels are set here without using the cached references.
        setStageTips(contentView);

        // These icon views are TextViews, which lets setStage clear their text once a step is
        // done.
        frontImageView = findViewById(R.id.img_stage_idcard_front);
        backImageView = findViewById(R.id.img_stage_idcard_back);
        livenessImageView = findViewById(R.id.img_stage_liveness);

        frontTextView = findViewById(R.id.txt_stage_idcard_front);
        backTextView = findViewById(R.id.txt_stage_idcard_back);
        livenessTextView = findViewById(R.id.txt_stage_liveness);

        // Config icons may be null; setStage then falls back to the resource ids it picks for each
        // stage.
        stageSelectedIcon = OCRCustomConfigUtil.getOCRStageSelected();
        stageDefaultIcon = OCRCustomConfigUtil.getOCRStageDefault();
        stageDoneIcon = OCRCustomConfigUtil.getOCRStageDone();

        selectedTxtColor = OCRCustomConfigUtil.getDocConfig().getStageSelectedTxtColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text);
        defaultTxtColor = OCRCustomConfigUtil.getDocConfig().getStageDefaultTxtColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_gray_text);

        lineSelectedColor = OCRCustomConfigUtil.getDocConfig().getStageLineSelectedColor(ToygerConfig.getInstance().getContext(), 
                                ResourceUtil.getResourceID("dtf_ocr_theme"));
        lineDefaultColor = OCRCustomConfigUtil.getDocConfig().getStageLineDefaultColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_gray_line);
    }

    @Override
    public void setStage(OCRConst.OCRStage stage) {
        // Zero stays in every slot when the stage matches none of the three branches. Lines and
        // texts then get colour 0, which is fully transparent, and icons get resource 0, which
        // clears the background.
        int stageLeftLineColor = 0;
        int stageRightLineColor = 0;

        Drawable frontBackground = null;
        Drawable backBackground = null;
        Drawable livenessBackground = null;

        int frontBackgroundRes = 0;
        int backBackgroundRes = 0;
        int livenessBackgroundRes = 0;

        int frontTxtColor = 0;
        int backTxtColor = 0;
        int livenessTxtColor = 0;

        // Line views are looked up on each call rather than cached, and either may be absent from
        // the layout.
        View ocr_stage_line_left_view = findViewById(R.id.ocr_stage_line_left);
        View ocr_stage_line_right_view = findViewById(R.id.ocr_stage_line_right);

        // Front stage: both lines use the default colour, the front step is selected, and the back
        // and liveness steps use the default icon and text colour.
        if (OCRConst.OCRStage.DTFOCRVerifyFront == stage) {      // 拍摄正面
            stageLeftLineColor = lineDefaultColor;
            stageRightLineColor = lineDefaultColor;
            frontBackgroundRes = ResourceUtil.getResourceID("comm_stage_icon");
            frontBackground = stageSelectedIcon;
            frontTxtColor = selectedTxtColor;
            backBackgroundRes = R.mipmap.dtf_comm_stage_gray_icon;
            backTxtColor = defaultTxtColor;
            backBackground = stageDefaultIcon;
            livenessTxtColor = defaultTxtColor;
            livenessBackground = stageDefaultIcon;
            livenessBackgroundRes = R.mipmap.dtf_comm_stage_gray_icon;

        } else if (OCRConst.OCRStage.DTFOCRVerifyBack == stage) {    // 拍摄反面
            // Back stage: the line leading to the back step turns selected, the front step shows
            // the done icon with its text cleared, and the back step is selected.
            stageLeftLineColor = lineSelectedColor;
            stageRightLineColor = lineDefaultColor;
            frontBackgroundRes = ResourceUtil.getResourceID("comm_stage_finish_icon");
            frontBackground = stageDoneIcon;
            frontTxtColor = selectedTxtColor;

            frontImageView.setText("");

            backBackgroundRes = ResourceUtil.getResourceID("comm_stage_icon");
            backBackground = stageSelectedIcon;
            backTxtColor = selectedTxtColor;
            livenessTxtColor = defaultTxtColor;
            livenessBackground = stageDefaultIcon;
            livenessBackgroundRes = R.mipmap.dtf_comm_stage_gray_icon;

        } else if (OCRConst.OCRStage.DTFOCRVerifyTransition == stage) {
            // Transition stage: both lines are selected, the front and back steps are done with
            // their texts cleared, and the liveness step is selected.
            stageLeftLineColor = lineSelectedColor;
            stageRightLineColor = lineSelectedColor;
            frontBackgroundRes = ResourceUtil.getResourceID("comm_stage_finish_icon");
            frontBackground = stageDoneIcon;
            frontTxtColor = selectedTxtColor;

            frontImageView.setText("");
            backImageView.setText("");

            backBackground = stageDoneIcon;
            backBackgroundRes = ResourceUtil.getResourceID("comm_stage_finish_icon");
            backTxtColor = selectedTxtColor;

            livenessBackground = stageSelectedIcon;
            livenessBackgroundRes = ResourceUtil.getResourceID("comm_stage_icon");
            livenessTxtColor = selectedTxtColor;
        }

        if (ocr_stage_line_left_view != null) {
            ocr_stage_line_left_view.setBackgroundColor(stageLeftLineColor);
        }
        if (ocr_stage_line_right_view != null) {
            ocr_stage_line_right_view.setBackgroundColor(stageRightLineColor);
        }

        if (frontImageView != null) {
            // A config drawable wins over the resource id; the id is used only when the config
            // gave no drawable for that state.
            if (frontBackground != null) {
                frontImageView.setBackground(frontBackground);
            } else {
                frontImageView.setBackgroundResource(frontBackgroundRes);
            }
        }
        if (backImageView != null) {
            if (backBackground != null) {
                backImageView.setBackground(backBackground);
            } else {
                backImageView.setBackgroundResource(backBackgroundRes);
            }
        }
        if (livenessImageView != null) {
            if (livenessBackground != null) {
                livenessImageView.setBackground(livenessBackground);
            } else {
                livenessImageView.setBackgroundResource(livenessBackgroundRes);
            }
        }

        if (frontTextView != null) {
            frontTextView.setTextColor(frontTxtColor);
        }

        if (backTextView != null) {
            backTextView.setTextColor(backTxtColor);
        }

        if (livenessTextView != null) {
            livenessTextView.setTextColor(livenessTxtColor);
        }

    }

}
