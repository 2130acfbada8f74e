/*
 * Shows a bottom sheet that offers three choices: take a photo, pick one from the album, or
 * cancel. The constructor inflates the sheet into this FrameLayout, gives the container a
 * background with rounded corners on one side, and fills each label with localized text and a
 * colour from the document config. Taps on take-photo or album go to the
 * PhotoSourceChooseClickListener set through setPhotoSourceChooseClickListener, then hide the
 * overlay. Cancel only hides it.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.camera.utils.DisplayUtil;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.utils.MultiLangUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PhotoSourceChooseOverlay extends FrameLayout implements IDTOCRContentFragment.IPhotoSourceChooseView {

    /**
     * Null until a listener is set. While it is null, the photo and album buttons neither report
     * nor hide the overlay.
     */
    public PhotoSourceChooseClickListener photoSourceClickListener = null;

    public PhotoSourceChooseOverlay(Context context, AttributeSet attrs){
        super(context, attrs);
        // A clickable root takes the touch events on the dimmed area, so taps there do not reach
        // the views underneath.
        setClickable(true);

        LayoutInflater.from(context).inflate(R.layout.dtf_layout_ocr_photo_source_choose,this);

        // Each view lookup below is null-checked, so a layout without one of these ids simply
        // skips that control.
        LinearLayout llContainer = findViewById(R.id.ll_container);
        if(llContainer != null){

            // The 8 dp corner radius is turned into pixels using the context held by ToygerConfig,
            // not the constructor's context.
            float radiusPx = DisplayUtil.dip2px(ToygerConfig.getInstance().getContext(), 8.0F);
            int normalColor = OCRCustomConfigUtil.getDocConfig().getOcrActionSheetMaskColor(context, R.color.dtf_ocr_white);
            // Only the first two entries of the radius array get the 8 dp value; the last two stay
            // at 0.
            float[] radius = new float[] { radiusPx, radiusPx, 0, 0 };
            DisplayUtil.setViewDrawableStyle(llContainer, normalColor, radius);
        }
        TextView txtCancel = findViewById(R.id.txt_cancel);
        if(txtCancel != null){
            // The label comes from MultiLangUtils by its key ("chooseCancel"), with the string
            // resource passed alongside it.
            txtCancel.setText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),
                    R.string.dtf_ocr_photo_source_choose_cancel, "chooseCancel"));
            txtCancel.setTextColor(OCRCustomConfigUtil.getDocConfig().getChooseCancelColor(context, R.color.dtf_ocr_choose_photo_source_cancel_txt));
            txtCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel hides the overlay without calling the listener, so the caller is not
                    // told that the sheet was dismissed.
                    setVisibility(GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        TextView txtTakePhoto = findViewById(R.id.txt_take_photo);
        if(txtTakePhoto != null){
            txtTakePhoto.setText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),
                    R.string.dtf_ocr_take_photo, "chooseTakePhoto"));
            txtTakePhoto.setTextColor(OCRCustomConfigUtil.getDocConfig().getChooseTakePhotoColor(context, R.color.dtf_ocr_choose_photo_source_txt));
            txtTakePhoto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the tap is still tracked, but the overlay stays
                    // visible.
                    if(null != photoSourceClickListener){
                        photoSourceClickListener.onTakePhotoClick();
                        setVisibility(GONE);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        TextView txtChoosePhoto = findViewById(R.id.txt_choose_photo);
        if(txtChoosePhoto != null){
            txtChoosePhoto.setText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),
                    R.string.dtf_ocr_choose_photo_from_album, "chooseFromAlbum"));
            txtChoosePhoto.setTextColor(OCRCustomConfigUtil.getDocConfig().getChooseFromAlbumColor(context, R.color.dtf_ocr_choose_photo_source_txt));
            txtChoosePhoto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != photoSourceClickListener){
                        // The listener is called before the overlay is hidden, so it runs while
                        // the sheet is still shown.
                        photoSourceClickListener.onChoosePhotoFromAlbum();
                        setVisibility(GONE);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void setPhotoSourceChooseClickListener(PhotoSourceChooseClickListener listener) {
        // The field is read on each tap, so the listener can be set after the constructor has run.
        this.photoSourceClickListener = listener;
    }
}
