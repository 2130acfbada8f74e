// Stand-in for the Hyphenate / Easemob chat SDK's value callback (com.hyphenate); the served 3.9.2 does not fit.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
