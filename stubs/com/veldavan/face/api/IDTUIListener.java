// Stand-in for the face SDK's UI customisation listener (com.veldavan.face.api, vendor SDK, not served).
package com.veldavan.face.api;

public interface IDTUIListener {
    boolean onIsPageScanCloseImageLeft();

    int onPageScanCloseImage();

    String onAlertTitle(String title);

    String onAlertMessage(String message);

    String onAlertOKButton(String ok);

    String onAlertCancelButton(String cancel);
}
