// Stand-in for the face SDK's OCR result bean (com.veldavan.face.network.model, vendor SDK, not served).
package com.veldavan.face.network.model;

public class OCRInfo {
    public String name;
    public String num;
    public String certName;
    public String certNo;
    public boolean isFront;
    public String cardLeft;
    public String cardTop;
    public String cardWidth;
    public String cardHeight;
}
