/*
 * Bridges the alert overlay's confirm and cancel events to a MessageBoxCallBack, so a
 * CommAlertOverlay dialog can report to callback-style callers.
 */
package elnedor;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.ui.overlay.OcrCommonOverlay;
import com.veldavan.face.ui.overlay.CommAlertOverlay;

public class MessageBoxAdapter implements CommAlertOverlay.CommAlertOverlayListener {
    public final IDTUICallBack.MessageBoxCallBack callback;

    public MessageBoxAdapter(OcrCommonOverlay overlayController, IDTUICallBack.MessageBoxCallBack callback){
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // A null callback is allowed and turns both buttons into no-ops here.
        if (callback != null) {
            callback.onOK();
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
