// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// reads the error code and data out of a result the native engine filled in.
package com.tencent.turingfd.sdk.tianyu;

import android.util.SparseArray;

final class NativeResults {
    static final int KEY_ERROR_CODE = 0;
    static final int KEY_DATA = 1;
    /** The result holds no error code. */
    static final int ERROR_NO_CODE = -4;

    private NativeResults() {
    }

    static int getErrorCode(SparseArray<Object> result) {
        Object code = result == null ? null : result.get(KEY_ERROR_CODE);
        return code instanceof Integer ? (Integer) code : ERROR_NO_CODE;
    }

    static byte[] getData(SparseArray<Object> result) {
        Object data = result == null ? null : result.get(KEY_DATA);
        return data instanceof byte[] ? (byte[]) data : new byte[0];
    }
}
