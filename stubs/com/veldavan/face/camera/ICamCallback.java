// Stand-in for the face SDK's camera result callback (com.veldavan.face.camera, vendor SDK, not served).
package com.veldavan.face.camera;

public interface ICamCallback<T> {
    void onResult(T data);
}
