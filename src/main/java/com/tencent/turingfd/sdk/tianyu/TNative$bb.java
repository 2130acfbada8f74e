/*
 * Holds two private native hooks and a callback interface with one completion method.
 */
package com.tencent.turingfd.sdk.tianyu;

final class TNative$bb {

    public TNative$bb() {
    }

    private native static void m1() ;

    public interface Callback2 {
        public void notifyDone(  ) ;
    }

    private native static void m2(  ) ;
}
