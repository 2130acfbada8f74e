// Stand-in for the face SDK's picture callback (com.veldavan.face.camera, vendor SDK, not served).
package com.veldavan.face.camera;

import android.graphics.Bitmap;

public interface ICameraTakePicture {
    void onTakenPicture(Bitmap bitmap);
}
