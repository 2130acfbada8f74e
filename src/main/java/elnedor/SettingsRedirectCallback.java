/*
 * Dialog callback for a prompt that leads to the app settings. OK flags the activity as coming
 * from settings and opens them, and cancel shows error "Z1019".
 */
package elnedor;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.ui.OCRActivity;

public class SettingsRedirectCallback implements IDTUICallBack.MessageBoxCallBack {
    public final OcrIdentifySession controller;

    public SettingsRedirectCallback(OcrIdentifySession controller){
        this.controller = controller;
    }

    @Override
    public void onOK() {
        OCRActivity activity = controller.activity;
        // With no activity attached to the session, OK does nothing.
        if(activity != null){
            activity.fromSettings = true;
            activity.gotoAPPSettings();
        }
    }

    @Override
    public void onCancel() {
        controller.showError("Z1019");
    }
}
