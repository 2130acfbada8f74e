// Stand-in for the Hyphenate / Easemob chat SDK's result callback (com.hyphenate); the served 3.9.2 does not fit.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
