// Stand-in for the face SDK's request callback (com.veldavan.face.network, vendor SDK, not served).
package com.veldavan.face.network;

public interface APICallback<T> {
    void onSuccess(T result);

    void onError(String code, String message, String source);
}
