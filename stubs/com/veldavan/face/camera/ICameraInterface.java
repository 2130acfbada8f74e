// Stand-in for the face SDK's camera handle (com.veldavan.face.camera, vendor SDK, not served).
package com.veldavan.face.camera;

import android.hardware.Camera;

public interface ICameraInterface {
    Camera getCamera();

    void takePhoto(ICameraTakePicture callback);
}
