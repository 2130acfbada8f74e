// Stand-in for the face SDK's base contract of the OCR pages (com.veldavan.face.api, vendor SDK, not served).
package com.veldavan.face.api;

public interface IDTBaseOCRUICallBack {
    void onVerifyBegin();

    void onVerifyEnd();

    boolean onBackPressed();

    boolean onMessageBoxShow(String title, String message, String confirm, String cancel, String errCode,
                             IDTUICallBack.MessageBoxCallBack callBack);
}
