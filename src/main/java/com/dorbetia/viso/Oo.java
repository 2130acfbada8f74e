/*
 * Declares the native entry points, all implemented in native code and none in Java; instances
 * only work once the library that binds them has been loaded.
 */
package com.dorbetia.viso;

public class Oo {
    public native int api1(Object context);
    public native byte api8(byte encrypted, byte baseKey, int keyOffset);
    public native int api11(byte[] encrypted, int keyOffset);
    public native long api9(String baseKey, long timestamp);
    public native String c1(String shellKey, Object base64Encoder);
    public native String c2();
    public native String api2();
    public native String api3();
    public native String api6();
    public native String api7();
    public native String api4();
    public native String api5();
    public native boolean d();
    public native int api10();
}
