// Stand-in for the face SDK's camera preview view (com.veldavan.face.camera, vendor SDK, not
// served): opens the back camera on android.hardware.Camera when the surface is created, streams
// preview frames to the callback, takes pictures and switches the torch.
package com.veldavan.face.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, ICameraInterface {
    private Camera camera;
    private ICameraCallback cameraCallback;
    private boolean frontCamera;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void init(Context context, boolean frontCamera, boolean mirror, Object params) {
        this.frontCamera = frontCamera;
    }

    public void setCameraCallback(ICameraCallback cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    /** Hands the open camera to the callback, or null when none is open. */
    public void getCameraInterface(ICamCallback<ICameraInterface> callback) {
        if (callback != null) {
            callback.onResult(camera != null ? this : null);
        }
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public void takePhoto(final ICameraTakePicture callback) {
        if (camera == null) {
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null && !frontCamera && bitmap.getWidth() > bitmap.getHeight()
                            && getHeight() > getWidth()) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    if (callback != null) {
                        callback.onTakenPicture(bitmap);
                    }
                }
            });
        } catch (RuntimeException e) {
            if (cameraCallback != null) {
                cameraCallback.onError(101, e);
            }
        }
    }

    /** Switches the torch; the callback gets the new state, or null when it can't be switched. */
    public void enableTakePhotoFlash(boolean on, ICamCallback<Boolean> callback) {
        Boolean result = null;
        if (camera != null) {
            try {
                Camera.Parameters params = camera.getParameters();
                List<String> modes = params.getSupportedFlashModes();
                String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
                if (modes != null && modes.contains(mode)) {
                    params.setFlashMode(mode);
                    camera.setParameters(params);
                    result = on;
                }
            } catch (RuntimeException e) {
                result = null;
            }
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void releaseThread() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (cameraCallback != null) {
                cameraCallback.onError(100, null);
            }
            return;
        }
        if (cameraCallback != null) {
            cameraCallback.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
            Camera.Parameters params = camera.getParameters();
            Camera.Size size = params.getPreviewSize();
            if (size == null) {
                if (cameraCallback != null) {
                    cameraCallback.onError(102, null);
                }
                return;
            }
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(params);
            }
            boolean portrait = height > width;
            camera.setDisplayOrientation(portrait ? 90 : 0);
            camera.setPreviewDisplay(holder);
            final int previewW = size.width;
            final int previewH = size.height;
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    if (cameraCallback != null) {
                        cameraCallback.onPreviewFrame(new CameraData(data, previewW, previewH));
                    }
                }
            });
            camera.startPreview();
            if (cameraCallback != null) {
                cameraCallback.onSurfaceChanged(portrait ? previewH : previewW, portrait ? previewW : previewH);
            }
        } catch (Exception e) {
            if (cameraCallback != null) {
                cameraCallback.onError(101, e);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (cameraCallback != null) {
            cameraCallback.onSurfaceDestroyed();
        }
        releaseThread();
    }
}
