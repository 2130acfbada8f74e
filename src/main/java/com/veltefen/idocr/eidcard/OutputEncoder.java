package com.veltefen.idocr.eidcard;

import java.io.OutputStream;

/**
 * Generic interface for encoding data.
 */
public interface OutputEncoder {
    /**
     * Both methods return an int that implementations define. They write the encoded output to
     * out.
     */
    int writeString(String data, OutputStream out);


    int writeBytes(byte[] data, int off, int length, OutputStream out);
}
