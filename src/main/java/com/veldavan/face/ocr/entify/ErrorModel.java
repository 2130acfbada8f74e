/*
 * Plain data holder for an error dialog: error code, title, message, the two button captions, a
 * source, and the callback for the message box.
 */
package com.veldavan.face.ocr.entify;

import com.veldavan.face.api.IDTUICallBack;

public class ErrorModel {
    public String errCode;
    public String title;
    public String message;
    public String cancelTip;
    public String passTip;
    public String source;
    public IDTUICallBack.MessageBoxCallBack messageBoxCallBack;

    public ErrorModel() {
    }

    public ErrorModel(String errCode) {
        this.errCode = errCode;
    }
}
