/*
 * Immutable record of a kind plus a slice of a byte array; offset and length are stored unchecked
 * against payload's size.
 */
package com.tencent.turingfd.sdk.tianyu;

public class Tangor {
    public final static byte[] EMPTY = new byte[0] ;
    public final int kind ;
    public final byte[] payload ;
    public final int offset ;
    public final int length ;
    public Tangor(int kind, byte[] payload, int offset, int length) {
        this.kind = kind;
        this.payload = payload;
        this.offset = offset;
        this.length = length;
    }
}
