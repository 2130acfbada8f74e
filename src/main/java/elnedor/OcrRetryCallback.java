/*
 * Dialog callback whose OK button passes the error code given at construction to the session's
 * showError; cancel takes no action at all.
 */
package elnedor;

import com.veldavan.face.api.IDTUICallBack;

public class OcrRetryCallback implements IDTUICallBack.MessageBoxCallBack {
    public final OcrIdentifySession controller;
    public final String errorCode;

    public OcrRetryCallback(OcrIdentifySession controller, String errorCode)
    {
        this.controller = controller;
        this.errorCode = errorCode;
    }

    @Override
    public void onOK() {
        controller.showError(errorCode);
    }

    @Override
    public void onCancel() {

    }
}
