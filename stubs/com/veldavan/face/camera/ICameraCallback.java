// Stand-in for the face SDK's camera event callback (com.veldavan.face.camera, vendor SDK, not served).
// Error codes: 100 the camera could not be opened, 101 the camera failed while running, 102 no
// preview size fits.
package com.veldavan.face.camera;

public interface ICameraCallback {
    void onSurfaceCreated();

    void onPreviewFrame(CameraData cameraData);

    void onSurfaceDestroyed();

    void onSurfaceChanged(double previewWidth, double previewHeight);

    void onError(int errorCode, Throwable throwable);
}
