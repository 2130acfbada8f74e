// Stand-in for the renamed OCR SDK's flow controller (elnedor), which no registry serves. It answers as a
// device without the OCR identity service: the page flow runs (stages, album, permission, exit), but a card
// photo is never identified and the face verification after it never starts; both end with
// ERROR_SERVICE_UNAVAILABLE.
package elnedor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.text.TextUtils;

import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.ITakePhotoPresenter;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.ocr.api.IOCRCallback;
import com.veldavan.face.ocr.entify.ErrorModel;
import com.veldavan.face.ocr.ui.OCRActivity;

public class OcrIdentifySession {
    /** The OCR identity service is not on this device. */
    public static final String ERROR_SERVICE_UNAVAILABLE = "ocr_service_unavailable";
    /** The user left the flow. */
    public static final String ERROR_USER_EXIT = "ocr_user_exit";

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long startTime = System.currentTimeMillis();
    public OCRActivity activity;
    public IDTOCRContentFragment ocrView;
    /** Gets identify results: the view that asked for the last identification. */
    public IDTOCRContentFragment identityListener;
    public ITakePhotoPresenter takePhotoPresenter;
    public OCRConst.OCRStage currentStage = OCRConst.OCRStage.DTFOCRVerifyFront;
    public String zimId;
    public Bitmap croppedBitmap;
    /** The photo of the last identification. */
    public Bitmap currentBitmap;
    public Object pendingData;
    public boolean backResultReceived;
    private String uploadFilePath;
    private boolean finished;

    public final IOCRCallback ocrCallback = new IOCRCallback() {
        @Override
        public OCRConst.OCRStage getCurrentStage() {
            return currentStage;
        }

        /** Front, then back, then the transition to face verification, which can't start here. */
        @Override
        public OCRConst.OCRStage nextStage(ErrorModel errorModel) {
            if (currentStage == OCRConst.OCRStage.DTFOCRVerifyFront) {
                currentStage = OCRConst.OCRStage.DTFOCRVerifyBack;
            } else if (currentStage == OCRConst.OCRStage.DTFOCRVerifyBack) {
                currentStage = OCRConst.OCRStage.DTFOCRVerifyTransition;
            } else {
                errorModel.errCode = ERROR_SERVICE_UNAVAILABLE;
                startVerify();
            }
            return currentStage;
        }

        @Override
        public void onExit() {
            exitWithError(ERROR_USER_EXIT);
        }

        @Override
        public void onTakePhotoCloseClick() {
            if (ocrView != null) {
                ocrView.finishTakePhotoPage();
            }
        }

        @Override
        public boolean checkPermission() {
            return activity != null && activity.checkAndRequestPermissions();
        }

        @Override
        public void choosePhoto() {
            if (activity != null) {
                activity.choosePhoto();
            }
        }

        @Override
        public ITakePhotoPresenter getOCRTakePhotoPresenter() {
            return takePhotoPresenter;
        }

        /** Checks the edited name and number are filled in. */
        @Override
        public String updateOcrInfo(OCRInfo ocrInfo) {
            if (TextUtils.isEmpty(ocrInfo.name)) {
                return OCRConst.OCR_CERT_NAME_EMPTY;
            }
            if (TextUtils.isEmpty(ocrInfo.num)) {
                return OCRConst.OCR_CERT_NO_EMPTY;
            }
            return OCRConst.OCR_INFO_VALID;
        }

        @Override
        public void onError(String errCode) {
            showError(errCode);
        }

        @Override
        public void startOCRIdentify(Bitmap bitmap, String source) {
            currentBitmap = bitmap;
            identityListener = ocrView;
            failIdentify(source);
        }
    };

    public boolean isFinished() {
        return finished;
    }

    public void setLoading(boolean loading) {
        if (ocrView != null) {
            if (loading) {
                ocrView.showLoading();
            } else {
                ocrView.hideLoading();
            }
        }
    }

    public void showError(String code) {
        exitWithError(code);
    }

    /** Ends the flow once and closes the page; the code is logged. */
    public void exitWithError(String code) {
        if (finished) {
            return;
        }
        finished = true;
        Log.w("OcrIdentifySession", "OCR flow ended: " + code);
        setLoading(false);
        handler.removeCallbacksAndMessages(null);
        if (activity != null) {
            activity.finish();
        }
    }

    /** Face verification needs the identity service. */
    public void startVerify() {
        exitWithError(ERROR_SERVICE_UNAVAILABLE);
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    /** An uploaded photo goes on to identification, which can't run here. */
    public void onUploadFinished(boolean failed, String filePath, String fileName) {
        uploadFilePath = filePath;
        failIdentify(null);
    }

    private void failIdentify(String source) {
        setLoading(false);
        ErrorModel error = new ErrorModel(ERROR_SERVICE_UNAVAILABLE);
        error.source = source;
        if (identityListener != null) {
            identityListener.onIdentityResult(null, error);
        }
    }
}
