package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoGlUtils;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

import java.nio.Buffer;

/**
 * OpenGL utility class.
 * <p>
 * This class encapsulates some functions related to OpenGL.
 */
public final class ZegoGlUtilsInternalImpl extends ZegoGlUtils {

    /**
     * Native handle passed as the first argument to every JNI call. The wrapper keeps no other
     * state, so crop, rotation, mirror and surface state live on the native side.
     */
    private long nativeInstance;


    /**
     * The constructor of the class ZegoGlUtilsInternalImpl
     * <p>
     *
     * @param instance The pointer to the native object.
     * @note The caller must ensure that the parameter is valid.
     */
    public ZegoGlUtilsInternalImpl(long instance) {
        // Stored as given with no validation. The constructor is public, so any long can end up
        // here.
        this.nativeInstance = instance;
    }

    /**
     * Obtain a pointer to the native object.
     * <p>
     *
     * @return a pointer to the native object.
     */
    public long getNativeInstance() {
        return nativeInstance;
    }

    /**
     * Create an instance of the ZegoGlUtils class.
     * <p>
     * @note The ZegoGlUtils instance can only be used in an OpenGL context environment.
     *
     * @return the ZegoGlUtils instance.
     */
    public static ZegoGlUtils createGlUtils() {

        // The handle returned by the JNI call is wrapped without any check. The native object it
        // points to is released only through destroyGlUtils.
        return new ZegoGlUtilsInternalImpl(ZegoGlUtilsJniAPI.createGlUtilsJni());
    }

    /**
     * Only instances of this class own a native handle. Null and any other ZegoGlUtils subclass
     * fail the instanceof check, so nothing is released for them.
     */
    public static void destroyGlUtils(ZegoGlUtils glUtils) {

        if (glUtils instanceof ZegoGlUtilsInternalImpl) {

            // The native object is released, but this wrapper's nativeInstance field is left
            // unchanged.
            ZegoGlUtilsJniAPI.destroyGlUtilsJni(((ZegoGlUtilsInternalImpl)glUtils).getNativeInstance());
        }
    }

    /**
     * Context is the main OpenGL state. Context must be current for every OpenGL call.
     * <p>
     * @param share_context Optional share context. If a context is specified, then this instance of GlUtils will share Texture between these 2 instances.
     *                      The parameter can be null or a GlUtils object instantiated by createGlUtils();
     *                      any other object yields INVALID_PARAM.
     *
     * @param use_gl3 Whether to use OpenGL ES 3.0.
     *                If this parameter is true, the OpenGL version is 3, otherwise the version is 2.
     *
     *
     * @return The result of the function.
     * @note This function must be called in an OpenGL context environment.
     */
    @Override
    public ZegoGlStatus createContext(ZegoGlUtils share_context, boolean use_gl3) {

        // Starts as INVALID_PARAM so a share_context that is neither null nor a
        // ZegoGlUtilsInternalImpl makes no native call and returns INVALID_PARAM.
        int ret = ZegoGlStatus.INVALID_PARAM.getValue();

        // no shared context
        if (share_context == null) {
            // 0L as the share handle means the new context shares nothing.
            ret = ZegoGlUtilsJniAPI.createContextJni(this.nativeInstance, 0L, use_gl3);
        } else if (share_context instanceof ZegoGlUtilsInternalImpl) {

            ZegoGlUtilsInternalImpl shareGLUtils = (ZegoGlUtilsInternalImpl)share_context;
            // Passing the other wrapper's native handle lets the two contexts share textures. That
            // wrapper must already have been created by createGlUtils.
            ret = ZegoGlUtilsJniAPI.createContextJni(this.nativeInstance, shareGLUtils.getNativeInstance() ,use_gl3);
        }

        // Maps the raw native int to the enum, whichever branch produced it.
        return ZegoGlStatus.getZegoGlStatus(ret);
    }

    /**
     * destroy context
     * <p>
     *
     * @note This function must be called in an OpenGL context environment.
     */
    @Override
    public void destroyContext() {

        ZegoGlUtilsJniAPI.destroyContextJni(this.nativeInstance);
    }

    /**
     * Please call this function to create surface when onSurfaceCreated is called.
     * First, create an OpenGL object,
     * and then call this function to update the OpenGL object according to the surface object.
     * <p>
     * @param surface A surface. Support the following three type objects :&#10; 
     *
     *                SurfaceView and TextureView object
     *
     *                EGLSurface object
     *
     *                ANativeWindow object （see android/native_window.h）
     *
     * @param view_width The width of the view, greater than 0.
     *
     * @param view_height The height of the view, greater than 0.
     *
     *
     * @return The result of the function.
     * @note This function must be called in an OpenGL context environment.
     */
    @Override
    public ZegoGlStatus createWindowSurface(Object surface, int view_width, int view_height) {

        // The surface is typed as Object, so the check for SurfaceView, TextureView, EGLSurface or
        // ANativeWindow happens only on the native side. The width and height > 0 requirement is
        // not checked here either.
        int ret = ZegoGlUtilsJniAPI.createWindowSurfaceJni(this.nativeInstance, surface, view_width, view_height);
        return ZegoGlStatus.getZegoGlStatus(ret);
    }

    /**
     * destroy window surface
     * <p>
     *
     * @note This function must be called in an OpenGL context environment.
     */
    @Override
    public void destroyWindowSurface() {

        ZegoGlUtilsJniAPI.destroyWindowSurfaceJni(this.nativeInstance);
    }


    /**
     * Set crop mode
     * <p>
     * Crop apply to three output method by SDK.
     * <p>CropFull: It indicates that the captured image can maintain a wide-high ratio when output to the screen of the mobile ZEGO.
     * <p>CropFill: Indicates the crop of the image output to the center of the mobile ZEGO screen.
     * <p>CropNone: It indicates that when the captured image is output to the mobile screen, no processing will be performed, that is, the image will be stretched.
     *
     * @param crop_mode The Crop Mode to set
     *
     * @note This function must be called in an OpenGL context environment.
     */
    @Override
    public void setCropMode(int crop_mode) {

        // The crop mode is a raw int with no range check on the Java side.
        ZegoGlUtilsJniAPI.setCropModeJni(this.nativeInstance, crop_mode);
    }

    /**
     * Set rotation
     * <p>
     * Rotates the original image first, then processes it, for example, the original image needs to be rotated to the user's viewing angle.
     *
     * @param rotation rotation to set
     *
     * @note This function must be called in an OpenGL context environment.
     */
    @Override
    public void setRotation(int rotation) {

        // The rotation is a raw int forwarded without validation.
        ZegoGlUtilsJniAPI.setRotationJni(this.nativeInstance, rotation);
    }

    /**
     * Enable mirror
     * <p>
     * Mirror the original image to the left and right before processing it.
     * For example, if you encounter a situation where the preview is inconsistent with the playing image, you can call this interface to keep them the same.
     *
     * @param enable Enable mirror.
     *
     * @note This function must be called in an OpenGL context environment.
     */
    @Override
    public void enableMirror(boolean enable) {

        ZegoGlUtilsJniAPI.enableMirrorJni(this.nativeInstance, enable);
    }


    /**
     * Get an OES texture. After the client gets the OES texture, it can register the software decoding callback to the SDK of ZEGO.
     * <p>
     * The data callback for software decoding relies on the frame callback of SurfaceTexture.
     * <p>
     * The OES texture needs to be updated when a frame callback is triggered
     *
     * @note This function must be called in an OpenGL context environment.
     */
    @Override
    public int getOesTexture() {

        // Each call goes to native code; the texture id is not cached in this wrapper.
        return ZegoGlUtilsJniAPI.getOesTextureJni(this.nativeInstance);
    }

    /**
     * Notify ZegoGLUtils to be made current.
     * <p>
     * @note ZegoGLUtils object only includes the window surface and textures that belong to the current context. Therefore the operations of life cycle and using must be strictly limited to the context specified by this ZegoGLUtils object.
     *
     * @return The result of the function.
     *
     * @note This function must be called in an OpenGL context environment.
     */
    @Override
    public ZegoGlStatus makeCurrent() {

        int ret = ZegoGlUtilsJniAPI.makeCurrentJni(this.nativeInstance);
        return ZegoGlStatus.getZegoGlStatus(ret);
    }


    /**
     * Draw the OES texture to a normal texture.
     * <p>
     *
     * @param oes_texture The OES texture.
     *
     * @param matrix The transformation matrix.
     *
     * @param width The width of textures to draw the OES texture.
     *
     * @param height The height of textures to draw the OES texture.
     *
     *
     * @return The generated texture.
     *
     * @note This function must be called in an OpenGL context environment.
     */
    @Override
    public int drawOesToTexture(int oes_texture, float[] matrix, int width, int height) {

        // The matrix array reaches native code as given. Its length is not checked here.
        return ZegoGlUtilsJniAPI.drawOesToTextureJni(this.nativeInstance, oes_texture,  matrix, width, height);
    }

    /**
     * Draw OES texture to surface.
     * <p>
     *
     * @param oes_texture The OES texture.
     *
     * @param matrix The transformation matrix.
     *
     * @param width The width of surface to draw the OES texture.
     *
     * @param height The height of surface to draw the OES texture.
     *
     * @param timestamp The pts of the oes texture, in nanoseconds.
     *
     *
     * @return The result of the function.
     *
     * @note Beware that the coordinates of the matrix locate in the lower left corner, so the matrix need to be transformed before calling drawOesToSurface. Note: The width and the height is the width and the height of the frame instead of the egl surface.
     * @note This function must be called in an OpenGL context environment.
     */
    @Override
    public ZegoGlStatus drawOesToSurface(int oes_texture, float[] matrix, int width, int height, long timestamp) {

        // The timestamp is forwarded unchanged, in nanoseconds.
        int ret = ZegoGlUtilsJniAPI.drawOesToSurfaceJni(this.nativeInstance, oes_texture, matrix, width, height, timestamp);
        return ZegoGlStatus.getZegoGlStatus(ret);
    }

    /**
     * Draw the texture to the surface.
     * <p>
     *
     * @param src_texture The generated texture.
     *
     * @param width The width of surface to draw the texture.
     *
     * @param height The height of surface to draw the texture.
     *
     * @param timestamp The pts of the texture, in nanoseconds.
     *
     *
     * @return The result of the function.
     *
     * @note The width and the height is the width and the height of the frame instead of the egl surface.
     * @note This function must be called in an OpenGL context environment.
     */
    @Override
    public ZegoGlStatus drawTextureToSurface(int src_texture, int width, int height, long timestamp) {

        int ret = ZegoGlUtilsJniAPI.drawTextureToSurfaceJni(this.nativeInstance, src_texture, width, height, timestamp);
        return ZegoGlStatus.getZegoGlStatus(ret);
    }

    /**
     * Draw RGB buffer to surface.
     * <p>
     *
     * @param rgb_buffer RGB buffer.
     *
     * @param width The width of surface to draw the RGB buffer.
     *
     * @param height The height of surface to draw the RGB buffer.
     *
     * @param stride The stride of the RGB buffer.
     *
     *
     * @return The result of the function.
     *
     * @note This function must be called in an OpenGL context environment.
     */
    @Override
    public ZegoGlStatus drawRgbToSurface(Buffer rgb_buffer, int width, int height, int stride) {

        // The stride is passed separately from the width, so rows in rgb_buffer may be longer than
        // width pixels.
        int ret = ZegoGlUtilsJniAPI.drawRgbToSurfaceJni(this.nativeInstance, rgb_buffer, width, height, stride);
        return ZegoGlStatus.getZegoGlStatus(ret);
    }

    /**
     * Draw the raw YUV data into the surface.
     * <p>
     *
     * @param yuv_planes array of ByteBuffers objects that refer to different plane within video frame.
     *
     * @param width The width of surface to draw the YUV data.
     *
     * @param height The height of surface to draw the YUV data.
     *
     * @param strides array of image strides.
     *
     * @param format Video frame format.
     *
     *
     * @return The result of the function.
     *
     * @note This function must be called in an OpenGL context environment.
     */
    @Override
    public ZegoGlStatus drawYuvToSurface(Buffer[] yuv_planes, int width, int height, int[] strides, ZegoVideoFrameFormat format) {

        // format.value() is read before the native call, so a null format throws
        // NullPointerException and nothing is drawn. The planes and strides arrays are forwarded
        // unchanged.
        int ret = ZegoGlUtilsJniAPI.drawYuvToSurfaceJni(this.nativeInstance, yuv_planes, width, height, strides, format.value());
        return ZegoGlStatus.getZegoGlStatus(ret);
    }

}
