// Stand-in for the face SDK's OCR response bean (com.veldavan.face.network.model, vendor SDK, not served).
package com.veldavan.face.network.model;

public class ZimOcrResponse {
    public String retCode;
    public String retCodeSub;
    public String retMessageSub;
    public String ocrInfo;

    /** A response without a sub code reports its main code as the sub code. */
    public void fixParams() {
        if (retCodeSub == null || retCodeSub.isEmpty()) {
            retCodeSub = retCode;
        }
    }
}
