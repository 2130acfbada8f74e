// Stand-in for the face SDK's OCR result listener (com.veldavan.face.verify, vendor SDK, not served).
package com.veldavan.face.verify;

import android.graphics.Bitmap;

import com.veldavan.face.api.IDTUIListener;

public interface IOcrResultCallback {
    void init();

    IDTUIListener getUiCustomListener();

    void updateOcrInfo(String name, String num);

    void updateFrontBitmap(Bitmap bitmap);

    void updateBackBitmap(Bitmap bitmap);
}
