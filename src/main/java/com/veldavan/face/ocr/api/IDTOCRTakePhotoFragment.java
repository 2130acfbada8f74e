/*
 * Contract for the capture fragment. Through its callback the fragment triggers capture, retake,
 * confirmation with the visible card rectangle, close and flash switching. The host feeds it the
 * taken bitmap and the ratios of the preview surface.
 */
package com.veldavan.face.ocr.api;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.SurfaceView;

import com.veldavan.face.api.IDTBaseOCRUICallBack;
import com.veldavan.face.camera.ICamCallback;
import com.veldavan.face.ocr.OCRConst;

public interface IDTOCRTakePhotoFragment extends IDTBaseOCRUICallBack {
    void setOCRCallback(ITakePhotoCallback cameraTakePhotoCallback);

    void setTakenPicture(Bitmap bitmapTaken);

    void onSurfaceChanged(double ratioStageWidth, double ratioStageHeight);

    public interface ITakePhotoCallback {
        void onClickTakePhoto();

        void reTakePhoto();

        void onClickConfirmPhoto(Bitmap bitmap, RectF realCardRect);

        void onClickClose();

        OCRConst.OCRStage getStage();

        SurfaceView getSurfaceView();

        void switchFlash(boolean isFlashOpen, ICamCallback<Boolean> callback);
    }
}
