// Stand-in for the face SDK's preview frame holder (com.veldavan.face.camera, vendor SDK, not served).
package com.veldavan.face.camera;

public class CameraData {
    public final byte[] data;
    public final int width;
    public final int height;

    public CameraData(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
