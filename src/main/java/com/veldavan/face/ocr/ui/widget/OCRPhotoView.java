/*
 * Shows the photo area for the front or back of an ID card, with tips above and below it, a
 * take-photo icon and a requirements link. Taps on the photo area and on the requirements link
 * both go to one IClickListener set by the host. setCardPhoto shows a captured bitmap, or with
 * none shows that side's default image and localised tips. It then sets the area's height to a
 * fixed fraction of its width.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.ocr.ui.OCRUIUtil;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.utils.ResourceUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import elnedor.OCRBaseView;

public class OCRPhotoView extends OCRBaseView
        implements IDTOCRContentFragment.ICardPhotoView {

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_section_layout_photo;
    }

    public final TextView topTipsView;
    public final TextView bottomTipsView;
    public final TextView requireButton;

    public final Drawable frontDefaultDrawable; 
    public final Drawable backDefaultDrawable;

    public OCRPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View takePhotoImgContentImg = findViewById(R.id.ocr_take_photo_img_content);
        if (takePhotoImgContentImg != null) {
            // The listener is read when the tap happens, so one set after construction is used;
            // while it is null, taps are only tracked.
            takePhotoImgContentImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onCardClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        requireButton = findViewById(R.id.ocr_take_photo_require_button);
        if (requireButton != null) {
            requireButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onRequireClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            requireButton.setTextColor(OCRCustomConfigUtil.getDocConfig().getTakeRequestColor(
                    ToygerConfig.getInstance().getContext(), ResourceUtil.getResourceID("dtf_ocr_theme")));
        }

        topTipsView = (TextView) findViewById(R.id.ocr_take_photo_top_tips);
        if (topTipsView != null) {
            topTipsView.setTextColor(OCRCustomConfigUtil.getDocConfig().getInfoTipsColor(
                    ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_black_text));
        }

        bottomTipsView = (TextView) findViewById(R.id.ocr_take_photo_bottom_tips);
        if (bottomTipsView != null) {
            bottomTipsView.setTextColor(OCRCustomConfigUtil.getDocConfig().getBottomTipsColor(
                    ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_gray_text));
        }

        View takePhotoView = findViewById(R.id.ocr_take_photo_take_button);
        if (takePhotoView != null) {
            OCRUIUtil.setViewDrawable(takePhotoView, OCRCustomConfigUtil.getChooseEnterIconBitmap());
        }
        // Either default may be null; setCardPhoto then passes the matching mipmap id to
        // OCRUIUtil.setViewDrawable along with it.
        frontDefaultDrawable = OCRCustomConfigUtil.getOCRFrontDefaultBitmap();
        backDefaultDrawable = OCRCustomConfigUtil.getOCRBackDefaultBitmap();
    }

    @Override
    public void setOnClickListener(IDTOCRContentFragment.ICardPhotoView.IClickListener listener) {
        clickListener = listener;
    }


    @Override
    public void setCardPhoto(boolean front, Bitmap bitmap) {
        View takePhotoImgContentImg = findViewById(R.id.ocr_take_photo_img_content);
        if (takePhotoImgContentImg != null) {
            if (bitmap != null) {
                // An ImageView shows the bitmap as its image; any other view gets it wrapped as a
                // background drawable.
                if (takePhotoImgContentImg instanceof ImageView) {
                    ((ImageView)takePhotoImgContentImg).setImageBitmap(bitmap);
                } else {
                    Resources res = ToygerConfig.getInstance().getContext().getResources();
                    takePhotoImgContentImg.setBackground(new BitmapDrawable(res, bitmap));
                }
            } else {
                // With no bitmap, the side's configured default is shown, and the bundled mipmap
                // for that side is passed alongside it.
                if (front) {
                    OCRUIUtil.setViewDrawable(takePhotoImgContentImg, 
                                frontDefaultDrawable, R.mipmap.dtf_ocr_idcard_front_default);
                } else {
                    OCRUIUtil.setViewDrawable(takePhotoImgContentImg, 
                                backDefaultDrawable, R.mipmap.dtf_ocr_idcad_back_default);
                }
            }

            // Posted so the width is read later on the UI thread, once layout has usually given
            // the view its size; a width that is still 0 yields a height of 0.
            takePhotoImgContentImg.post(new Runnable() {
                @Override
                public void run() {
                    int w = takePhotoImgContentImg.getWidth();
                    float expectedRatio = 0.60655737F;
                    // Height is width times the fixed ratio, truncated: a width of 1000 px gives
                    // (int) 606.557, which is 606 px.
                    int h = (int)(w * expectedRatio);
                    ViewGroup.LayoutParams takePhotoImgLayout = takePhotoImgContentImg.getLayoutParams();
                    takePhotoImgLayout.height = h;
                    takePhotoImgContentImg.setLayoutParams(takePhotoImgLayout);
                }
            });
        }

        // 仅在 bitmap == null 时更新 tips 信息
        if (bitmap == null) {
            // Each text takes a string resource and an override key chosen by side; for example,
            // the front side uses frontInfoTips and frontInfoBottomTips.
            String query = front ? "frontInfoTips" : "backInfoTips";
            String text = MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),
                    front ? R.string.dtf_ocr_top_tips_front : R.string.dtf_ocr_top_tips_back, query);

            String bottomTips = MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),
                    front ? R.string.dtf_ocr_bottom_tips_front : R.string.dtf_ocr_bottom_tips_back,
                    front ? "frontInfoBottomTips" : "backInfoBottomTips");

            if (topTipsView != null) {
                topTipsView.setText(text);
            }

            if (bottomTipsView != null) {
                bottomTipsView.setText(bottomTips);
            }

            if (requireButton != null) {
                requireButton.setText(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), 
                                        R.string.dtf_ocr_take_requirements, "takeRequireTxt"));
            }
        }
    }

    /**
     * Null until setOnClickListener is called; both click handlers check it before use.
     */
    public IDTOCRContentFragment.ICardPhotoView.IClickListener clickListener;

}
