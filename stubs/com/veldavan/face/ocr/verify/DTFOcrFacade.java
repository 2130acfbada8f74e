// Stand-in for the face SDK's OCR entry point (com.veldavan.face.ocr.verify, vendor SDK, not
// served): holds the listener of the running OCR verification.
package com.veldavan.face.ocr.verify;

import com.veldavan.face.verify.IOcrResultCallback;

public class DTFOcrFacade {
    public static IOcrResultCallback ocrListener;
}
