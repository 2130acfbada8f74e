/*
 * Declares the contract for a content fragment that can host the OCR flow, together with the small
 * view contracts it can be built from. The activity gives the fragment a callback and then
 * forwards photo results, permission grants and loading or close requests to it. Nested interfaces
 * cover the stage guide, title bar, card photo, bottom button, info panel and photo-source
 * chooser.
 */
package com.veldavan.face.ocr.api;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.veldavan.face.api.IDTBaseOCRUICallBack;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.entify.ErrorModel;

public interface IDTOCRContentFragment extends IDTBaseOCRUICallBack   {

    void onIdentityResult(OCRInfo information, ErrorModel verifyErrorModel);

    /**
     * OCRActivity passes the session's callback right after the fragment is created, and before it
     * calls onVerifyBegin.
     */
    void setOCRCallback(IOCRCallback cameraFragmentCallback);

    void showLoading();

    void hideLoading();

    void finishTakePhotoPage();

    void onPermissionGranted();

    /**
     * OCRActivity calls this with source "camera" and a card rectangle, or with "photo" and a null
     * rectangle for gallery images.
     */
    void onPhotoTakenCompleted(final Bitmap bitmap, final RectF rectF, final String source);

    public interface IGuideStageView {
        void setStage(OCRConst.OCRStage stage);
    }

    public interface ITitleView {
        void setOnClickListener(View.OnClickListener clickListener);
    }

    public interface ICardPhotoView {
        void setCardPhoto(boolean isLoading, Bitmap photo);

        void setOnClickListener(IClickListener clickListener);

        interface IClickListener {
            void onCardClick();

            void onRequireClick();
        }
    }

    public interface IBottomBtnView {
        void setTxtAndEnable(String buttonTxt, boolean isEnabled);

        void setOnClickListener(View.OnClickListener clickListener);

    }

    public interface IInfoView {
        void setInfo(String key, String value);

        OCRInfo getInfo();
    }

    public interface IPhotoSourceChooseView {
        void setPhotoSourceChooseClickListener(PhotoSourceChooseClickListener clickListener);

        public interface PhotoSourceChooseClickListener {
            void onTakePhotoClick();

            void onChoosePhotoFromAlbum();
        }
    }
}
