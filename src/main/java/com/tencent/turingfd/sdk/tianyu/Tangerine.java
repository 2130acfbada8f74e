/*
 * Pairs an int code with a byte payload; create gives a code-only result sharing the empty array.
 */
package com.tencent.turingfd.sdk.tianyu;

public class Tangerine {
    public static final byte[] EMPTY = new byte[0] ;
    public int code ;
    public byte[] data ;
    public Tangerine( int code, byte[] data ) {
        this.code = code;
        this.data = data;
    }
    public static Tangerine create( int code ) {
        return new Tangerine(code, EMPTY);
    }
}
