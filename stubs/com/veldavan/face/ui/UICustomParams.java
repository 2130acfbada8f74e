// Stand-in for the face SDK's host UI overrides (com.veldavan.face.ui, vendor SDK, not served).
package com.veldavan.face.ui;

public class UICustomParams {
    /** A colour the host sets for the OCR bottom button; empty when not set. */
    public static String OCR_BOTTOM_COLOR;
}
