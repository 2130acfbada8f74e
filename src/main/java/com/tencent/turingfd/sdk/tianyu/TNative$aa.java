/*
 * Declares static native entry points that each take a SparseArray and return one, plus a
 * ServiceConnection whose connect callback is implemented natively. The only Java body is
 * onServiceDisconnected, which does nothing; what each argument means and what the results contain
 * is decided in the native library. That library must be loaded before any method here is called,
 * or the JVM throws UnsatisfiedLinkError.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.SparseArray;

import java.lang.reflect.InvocationHandler;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class TNative$aa {

    /**
     * The SparseArray is both an argument and the return type; nothing on the Java side shows
     * whether the same instance comes back.
     */
    public native static SparseArray<Object> a209203_2121586C4F8ED095(
        SparseArray<Object> sparseArray,
        Context context,
        Map<String, String> map,
        Map<Integer, String> map2, int data ) ;

    public native static SparseArray<Object> b209203_2121586C4F8ED095(
        SparseArray<Object> sparseArray, byte[] bArr,
        Map<String, String> map, int data );

    public native static SparseArray<Object> c209203_2121586C4F8ED095(
        SparseArray<Object> sparseArray, Context context );

    
    public native static SparseArray<Object> d209203_2121586C4F8ED095(
        SparseArray<Object> sparseArray, Context context, int data ) ;

    public native static SparseArray<Object> e209203_2121586C4F8ED095(
        SparseArray<Object> sparseArray, Context context,
        Map<String, String> map, int data ) ;

    public native static SparseArray<Object> f209203_2121586C4F8ED095(
        SparseArray<Object> sparseArray, byte[] bArr, int data ) ;
    public native static SparseArray<Object> g209203_2121586C4F8ED095(
        SparseArray<Object> sparseArray, Context context,
        Map<String, String> map, int data ) ;
    public native static SparseArray<Object> h209203_2121586C4F8ED095(
        SparseArray<Object> sparseArray, Context context,
        Map<String, String> map, int data ) ;
    public native static SparseArray<Object> m209203_2121586C4F8ED095(
        SparseArray<Object> sparseArray, Context context,
        Map<String, String> map ) ;    
    public native static SparseArray<Object> i209203_2121586C4F8ED095(
        SparseArray<Object> sparseArray, Context context,
        Map<String, String> map,
        Object o1, Object o2, Object o3 ) ;
    
    /**
     * When passed to bindService, the connected binder goes straight to native code, since
     * onServiceConnected has no Java body.
     */
    public static class bb implements
        ServiceConnection {
        @Override
        public native void onServiceConnected(
            ComponentName componentName, IBinder iBinder ) ;

        /**
         * Disconnection is ignored here, so a lost service is only noticed if native code checks
         * for it.
         */
        @Override
        public void onServiceDisconnected( ComponentName componentName ) {
        }
    }


    public native static void l209203_2121586C4F8ED095(
        InvocationHandler invocationHandler,
        AtomicReference<Object> atomicReference,
        ClassLoader classLoader ) ;

    public native static String j209203_2121586C4F8ED095(  ) ;

    public native static SparseArray<Object> n209203_2121586C4F8ED095(
        SparseArray<Object> sparseArray, byte[] bArr, int i, String str,
        long data );

    /**
     * No null or length checks happen in Java, so null or empty arrays reach native code
     * unchanged.
     */
    public native static byte[] k209203_2121586C4F8ED095(byte[] bArr);
}
