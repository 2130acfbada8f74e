/*
 * Connects a camera preview surface to the take-photo fragment of an OCR flow. newFragment
 * installs a callback on the fragment that turns its button clicks into camera actions, then
 * creates the CameraSurfaceView and registers this presenter for its surface events. Capture
 * stores the bitmap, shows it in the fragment and stops the preview, retake clears it and restarts
 * the preview, and confirm hands the bitmap and crop rectangle to the hosting OCRActivity. Surface
 * callbacks resize the view on the main thread and turn camera error codes into error strings for
 * the IOCRCallback. On surface destruction they log the time spent since newFragment and release
 * the camera thread.
 */
package com.veldavan.face.ocr.ui.Fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.veldavan.face.camera.CameraData;
import com.veldavan.face.camera.CameraSurfaceView;
import com.veldavan.face.camera.ICamCallback;
import com.veldavan.face.camera.ICameraCallback;
import com.veldavan.face.camera.ICameraInterface;
import com.veldavan.face.camera.ICameraTakePicture;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.ITakePhotoPresenter;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.api.IDTOCRTakePhotoFragment;
import com.veldavan.face.ocr.api.IOCRCallback;
import com.veldavan.face.ocr.ui.OCRActivity;

public class OCRTakePhotoPresenter implements ITakePhotoPresenter, ICameraCallback {

    public Activity ocrActivity;
    private IOCRCallback iOCRCallback;
    private IDTOCRTakePhotoFragment iOCRTakePhotoFragment;
    /**
     * Last captured picture, which getBitmapTaken returns. It is set in onTakenPicture and cleared
     * on retake, so it is null until the first capture and again after each retake.
     */
    private Bitmap bitmapToVerify;
    /**
     * Created only at the end of newFragment; until then the handlers that check for null do
     * nothing.
     */
    private CameraSurfaceView mCameraSurfaceView = null;

    @Override
    public Bitmap getBitmapTaken() {
        return bitmapToVerify;
    }

    @Override
    public void newFragment(Activity ocrActivity, final IDTOCRTakePhotoFragment iOCRTakePhotoFragment) {
        // Start of the timing that onSurfaceDestroyed logs as takePhotoCost.
        startTime = System.currentTimeMillis();
        // Notifies the fragment being set by this call
        if (iOCRTakePhotoFragment != null) {
            iOCRTakePhotoFragment.onVerifyBegin();
        }
        this.ocrActivity = ocrActivity;
        this.iOCRTakePhotoFragment = iOCRTakePhotoFragment;
        iOCRTakePhotoFragment.setOCRCallback(new IDTOCRTakePhotoFragment.ITakePhotoCallback() {
            // Per-button click times, starting at -1 so the first click always passes. Each
            // handler ignores a click within 1000 ms of the last accepted one: clicks at t and
            // t+600 run once, while a third click at t+1100 runs again.
            public long lastTakePhotoClickTime = -1;
            public long lastConfirmClickTime = -1;
            public long lastRetakeClickTime = -1;
            @Override
            public void onClickTakePhoto() {
                if (System.currentTimeMillis() - lastTakePhotoClickTime > 1000) {
                    lastTakePhotoClickTime = System.currentTimeMillis();
                    //拍照
                    if (mCameraSurfaceView != null) {
                        mCameraSurfaceView.getCameraInterface(new ICamCallback<ICameraInterface>() {
                            @Override
                            public void onResult(ICameraInterface iCameraInterface) {
                                if (iCameraInterface != null) {
                                    // The camera is fetched before takePhoto so the picture
                                    // callback can stop the preview and leave the captured frame
                                    // on screen while the user confirms.
                                    final Camera camera = iCameraInterface.getCamera();
                                    iCameraInterface.takePhoto(new ICameraTakePicture() {
                                        @Override
                                        public void onTakenPicture(Bitmap bitmap) {
                                            // Stored before the fragment is updated, so
                                            // getBitmapTaken already returns the new picture when
                                            // the fragment reacts.
                                            bitmapToVerify = bitmap;
                                            if (OCRTakePhotoPresenter.this.iOCRTakePhotoFragment != null) {
                                                OCRTakePhotoPresenter.this.iOCRTakePhotoFragment.setTakenPicture(bitmap);
                                            }
                                            if (camera != null) {
                                                camera.stopPreview();
                                            }
                                        }
                                    });
                                }

                            }
                        });
                    }
                }
            }

            @Override
            public void onClickConfirmPhoto(Bitmap bitmap, RectF rectF) {
                if (System.currentTimeMillis() - lastConfirmClickTime > 1000) {
                    lastConfirmClickTime = System.currentTimeMillis();
                    //结果页确认
                    if (OCRTakePhotoPresenter.this.ocrActivity != null && OCRTakePhotoPresenter.this.ocrActivity instanceof OCRActivity) {
                        ((OCRActivity) OCRTakePhotoPresenter.this.ocrActivity).onPhotoTakeCompleted(bitmap, rectF,"camera");
                    } else {
                        RecordService.getInstance().recordEvent(4, "invalidOCRActivity", "errMsg", OCRTakePhotoPresenter.this.ocrActivity.getClass().getName());
                    }
                }

            }

            @Override
            public SurfaceView getSurfaceView() {
                return mCameraSurfaceView;
            }

            @Override
            public void onClickClose() {
                if (iOCRCallback != null) {
                    iOCRCallback.onTakePhotoCloseClick();
                }
            }

            @Override
            public void switchFlash(boolean isFlashOn, ICamCallback<Boolean> camCallback) {
                if (mCameraSurfaceView != null) {
                    mCameraSurfaceView.enableTakePhotoFlash(isFlashOn, camCallback);
                }
            }

            @Override
            public void reTakePhoto() {
                if (System.currentTimeMillis() - lastRetakeClickTime > 1000) {
                    lastRetakeClickTime = System.currentTimeMillis();
                    // Clearing the bitmap and restarting the preview undo the two effects of a
                    // capture, so the live view returns for the next shot.
                    bitmapToVerify = null;
                    mCameraSurfaceView.getCameraInterface(new ICamCallback<ICameraInterface>() {
                        @Override
                        public void onResult(ICameraInterface iCameraInterface) {
                            if (iCameraInterface != null) {
                                Camera camera = iCameraInterface.getCamera();
                                if (camera != null) {
                                    camera.startPreview();
                                }
                            }

                        }
                    });


                }

            }


            @Override
            public OCRConst.OCRStage getStage() {
                if (iOCRCallback != null) {
                    return iOCRCallback.getCurrentStage();
                }
                // Stage reported when no OCR callback has been set yet.
                return OCRConst.OCRStage.DTFOCRVerifyFront;
            }


        });

        // Built after the fragment callback is installed; getSurfaceView returns this view from
        // here on.
        mCameraSurfaceView = new CameraSurfaceView(this.ocrActivity, null);
        mCameraSurfaceView.init(this.ocrActivity, false, false, null);
        mCameraSurfaceView.setCameraCallback(this);


    }


    @Override
    public void onSurfaceCreated() {

    }

    @Override
    public void onPreviewFrame(CameraData cameraData) {

    }

    @Override
    public void onSurfaceDestroyed() {
        // Elapsed time since newFragment, logged with the current stage or "iOCRCallbackIsNull"
        // when no callback is set.
        long costTime = System.currentTimeMillis() - startTime;
        OCRConst.OCRStage stage = null;
        if (iOCRCallback != null) {
            stage = iOCRCallback.getCurrentStage();
        }
        RecordService.getInstance().recordEvent(2, "elneDor", "takePhotoCost", String.valueOf(costTime)
                , "stage", stage == null ? "iOCRCallbackIsNull" : stage.toString());
        if (iOCRTakePhotoFragment != null) {
            iOCRTakePhotoFragment.onVerifyEnd();

        }

        if (mCameraSurfaceView != null) {
            // The camera thread is released after the fragment has been told verification ended.
            mCameraSurfaceView.releaseThread();
        }
    }

    private long startTime = -1;

    @Override
    public void onSurfaceChanged(double previewWidth, double previewHeight) {
        // Layout params must be changed on the main thread, so a call from another thread reposts
        // itself there with the same sizes; without an activity it is only logged and nothing is
        // resized.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (ocrActivity != null) {
                ocrActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSurfaceChanged(previewWidth, previewHeight);
                    }
                });

            } else {
                RecordService.getInstance().recordEvent(4, "ocrOnSurfaceChanged", "errMsg", "mOCRActivityIsNull");
            }

        } else {

            if (mCameraSurfaceView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mCameraSurfaceView.getLayoutParams();
                // The shorter preview side takes -1 (MATCH_PARENT) and the other is derived from
                // the ratio: for 480x640, (int)(-1 / 480.0 * 640) = (int)-1.333 = -1.
                if (previewWidth < previewHeight) {
                    lp.width = -1;
                    lp.height = (int) (-1 / (1.0 * previewWidth) * previewHeight);
                } else {
                    lp.height = -1;
                    lp.width = (int) (-1 / (1.0 * previewHeight) * previewWidth);
                }
                mCameraSurfaceView.setLayoutParams(lp);
                mCameraSurfaceView.setBackgroundColor(Color.TRANSPARENT);
            }

            if (iOCRTakePhotoFragment != null) {
                iOCRTakePhotoFragment.onSurfaceChanged(previewWidth, previewHeight);
            }


        }
    }

    @Override
    public void onError(int errorCode, Throwable throwable) {
        String errorType = "";
        // Each known camera code maps to a fixed error string, and any other code gets "Z7001";
        // only code 101 also records the throwable. The string reaches the OCR callback only if
        // one is set.
        switch (errorCode) {
            case 100:
                errorType = "Z1002";
                break;
            case 101:
                if (throwable != null) {
                    RecordService.getInstance().recordException(throwable);
                }
                errorType = "Z1020";
                break;
            case 102:
                errorType = "Z1021";
                break;
            default:
                errorType = "Z7001";
                break;
        }
        if (iOCRCallback != null) {
            iOCRCallback.onError(errorType);
        }
    }

    @Override
    public void setOCRCallBack(IOCRCallback iOCRCallback) {
        // The fragment handlers read this field at each call, so it may be set before or after
        // newFragment.
        this.iOCRCallback = iOCRCallback;

    }


}
