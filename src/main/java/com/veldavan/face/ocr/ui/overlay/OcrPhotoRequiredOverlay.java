/*
 * Full-screen overlay that shows either the photo requirements or an identity-failure message with
 * a retry button. The constructor inflates the layout, makes the overlay clickable so it takes the
 * touches meant for views beneath, and wires the close button to hide it. showTakePhotoDialog
 * picks localized texts for the mode and passes them to bindDialogContent, which sets images,
 * colors, the failure section's visibility and the retry action. The retry callback is captured at
 * bind time, so it must be set through setOnClickListener before showTakePhotoDialog is called.
 */
package com.veldavan.face.ocr.ui.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.ui.custom.DocConfig;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.utils.ResourceUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class OcrPhotoRequiredOverlay extends FrameLayout{

    /**
     * Looked up from the inflated layout and may be null, so every use checks it.
     */
    public final ImageView closeButton;
    /**
     * Read only when showTakePhotoDialog runs; changing it later does not affect a retry button
     * that is already bound.
     */
    public IDTUICallBack.MessageBoxCallBack messageBoxCallBack;

    public OcrPhotoRequiredOverlay(Context context, AttributeSet attrs) {
        super(context,attrs);
        setClickable(true);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        closeButton = (ImageView) findViewById(R.id.ocr_identity_error_page_close);
        if (closeButton != null){
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the overlay but keeps it in the layout, and then reports the click to
                    // the analytics helper.
                    setVisibility(View.INVISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }


    /**
     * A from value of "camera" selects the retake text; any other value, null included, selects
     * the re-upload text. Each string comes from getDocLanguageValue with a bundled resource and a
     * config key.
     */
    public void showTakePhotoDialog(boolean isIdentityFail,String from){
        if (isIdentityFail){
            String title =  MultiLangUtils.getDocLanguageValue(getContext(),R.string.dtf_ocr_idcard_identity_error,"dialogIdentityFailTitle");
            String requestTitle = MultiLangUtils.getDocLanguageValue(getContext(),R.string.dtf_ocr_idcard_photo_unsatisfied,"dialogIdentityFailRequireTitle");
            String requestTips = MultiLangUtils.getDocLanguageValue(getContext(),R.string.dtf_ocr_idcard_photo_unsatisfied_tips,"dialogIdentityFailRequireMsg");
            String retryText;
            if ("camera".equals(from)){
                retryText = MultiLangUtils.getDocLanguageValue(getContext(),R.string.dtf_ocr_idcard_re_take_photo,"dialogIdentityFailRetry");
            }else{
                retryText = MultiLangUtils.getDocLanguageValue(getContext(),R.string.dtf_ocr_idcard_re_upload,"dialogIdentityFailReUpload");
            }


            bindDialogContent(true,title,requestTitle,requestTips,retryText,messageBoxCallBack);
        }else{
            String title =  MultiLangUtils.getDocLanguageValue(getContext(),R.string.dtf_ocr_take_requirements,"takeRequireTitle");

            // Requirements mode passes empty texts, because the failure section that would show
            // them is hidden and only filled in failure mode.
            bindDialogContent(false,title,"","","",messageBoxCallBack);
        }
    }

    public void bindDialogContent(boolean isIdentityFail,String title,String requestTitle,String requestTips,String retryText,final IDTUICallBack.MessageBoxCallBack callBack){
        ImageView img_photo_require = (ImageView) findViewById(R.id.img_ocr_identity_take_photo_require);
        if (img_photo_require != null){
            Bitmap sourceBitmap;
            // A custom bitmap from OCRCustomConfigUtil takes precedence; when none is set, both
            // modes fall back to the same bundled image in Chinese or English.
            if (isIdentityFail){
                sourceBitmap = OCRCustomConfigUtil.getOCRIdentifyFailImgBitmap();
            }else{
                sourceBitmap = OCRCustomConfigUtil.getOCRRequireImgBitmap();
            }
            if (sourceBitmap != null){
                img_photo_require.setImageBitmap(sourceBitmap);
            }else{
                img_photo_require.setImageResource(MultiLangUtils.needChinese() ? R.mipmap.dtf_ocr_take_photo_require : R.mipmap.dtf_ocr_take_photo_require_en);
            }

        }

        if (closeButton != null){
            Bitmap closeSourceBitmap;
            if (isIdentityFail){
                closeSourceBitmap = OCRCustomConfigUtil.getOCRIdentifyFailCloseIcon();
            }else{
                closeSourceBitmap = OCRCustomConfigUtil.getOCRRequireCloseIcon();
            }
            // The close icon is replaced only when a custom one is configured; otherwise the
            // layout's icon stays.
            if (closeSourceBitmap != null){
                closeButton.setImageBitmap(closeSourceBitmap);
            }
        }

        TextView dtf_ocr_identity_error_title = (TextView) findViewById(R.id.dtf_ocr_identity_error_title);
        if (dtf_ocr_identity_error_title != null){
            dtf_ocr_identity_error_title.setText(title);
            DocConfig docConfig = OCRCustomConfigUtil.getDocConfig();
            int titleColor;
            if (isIdentityFail){
                // Title color comes from DocConfig for the current mode, with the black text color
                // as default.
                titleColor = docConfig.getDialogIdentifyFailTitleColor(ToygerConfig.getInstance().getContext(),R.color.dtf_ocr_black_text);
            }else{
                titleColor = docConfig.getTakeRequestTitleColor(ToygerConfig.getInstance().getContext(),R.color.dtf_ocr_black_text);
            }
            dtf_ocr_identity_error_title.setTextColor(titleColor);
        }

        View ll_identify_err = findViewById(R.id.ll_identify_err);
        if (ll_identify_err != null){
            // GONE removes the failure section from the layout in requirements mode instead of
            // leaving an empty gap.
            ll_identify_err.setVisibility(isIdentityFail ? View.VISIBLE : View.GONE);
        }
        if (isIdentityFail){
            TextView dtf_ocr_identity_error_request_title = (TextView) findViewById(R.id.dtf_ocr_identity_error_request_title);
            if (dtf_ocr_identity_error_request_title != null){
                dtf_ocr_identity_error_request_title.setText(requestTitle);
                dtf_ocr_identity_error_request_title.setTextColor(OCRCustomConfigUtil.getDocConfig().getDialogIdentifyFailTxtColor(ToygerConfig.getInstance().getContext(),R.color.dtf_ocr_black_text));
            }
            TextView dtf_ocr_identity_error_request_tips = (TextView) findViewById(R.id.dtf_ocr_identity_error_request_tips);
            if (dtf_ocr_identity_error_request_tips != null){
                dtf_ocr_identity_error_request_tips.setText(requestTips);
                dtf_ocr_identity_error_request_tips.setTextColor(OCRCustomConfigUtil.getDocConfig().getDialogIdentifyFailHintColor(ToygerConfig.getInstance().getContext(),R.color.dtf_ocr_gray_text));
            }

            TextView dtf_ocr_take_photo_require_btn = (TextView) findViewById(R.id.ocr_identity_error_retry);
            if (dtf_ocr_take_photo_require_btn != null){
                dtf_ocr_take_photo_require_btn.setText(retryText);
                dtf_ocr_take_photo_require_btn.setTextColor(ResourceUtil.getResourceID("dtf_ocr_theme"));

                // The button's color comes from DocConfig, with the theme color resource as
                // default.
                dtf_ocr_take_photo_require_btn.setTextColor(OCRCustomConfigUtil.getDocConfig().getDialogIdentifyFailConfirmColor(ToygerConfig.getInstance().getContext(),ResourceUtil.getResourceID("dtf_ocr_theme")));

                dtf_ocr_take_photo_require_btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry hides the overlay and calls onOK only when a callback was bound;
                        // with no callback the click is only tracked.
                        if (callBack != null){
                            setVisibility(View.INVISIBLE);
                            callBack.onOK();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }

    }





    /**
     * Called from the constructor, so an override runs before the subclass's own fields are set.
     */
    public int getLayoutId() {
        return R.layout.dtf_ocr_section_layout_photo_required;
    }

    /**
     * Overloads View.setOnClickListener by parameter type; it only stores the retry callback and
     * leaves the view's own click listener untouched.
     */
    public void setOnClickListener(IDTUICallBack.MessageBoxCallBack callback) {
        messageBoxCallBack = callback;
    }

}
