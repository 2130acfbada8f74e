/*
 * Handles the two buttons of a network-error dialog during OCR. Cancel records the event and shows
 * an error code, and OK retries.
 */
package elnedor;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.api.IOCRCallback;

public class OcrNetErrorCallback implements IDTUICallBack.MessageBoxCallBack {
    public final OcrIdentifySession controller;
    public final String side;
    public final String errorCode;

    public OcrNetErrorCallback(OcrIdentifySession controller, String side, String errorCode){
        this.controller = controller;
        this.side = side;
        this.errorCode = errorCode;
    }

    @Override
    public void onCancel() {
        RecordService.getInstance().recordEvent(2, "ocrNetError", "status", "user cancel on net error");
        // Any code other than "Z1028", including null, is shown as "Z1042"; "Z1028" passes through
        // unchanged.
        controller.showError(!"Z1028".equals(errorCode) ? "Z1042" : "Z1028");
    }

    @Override
    public void onOK() {
        // OK retries identification with the same photo and side.
        IOCRCallback callback = controller.ocrCallback;
        // With no OCR callback set on the session, OK does nothing.
        if(callback != null) {
            callback.startOCRIdentify(controller.currentBitmap, side);
        }
    }
}
