/*
 * Wraps a ModelDrawer as the Renderer for a GLTextureView, passing surface, frame and rotation
 * callbacks through to it and managing the model groups it draws. It keeps the last surface size
 * so that onResume can replay creation and resize in that order. A capture is requested from any
 * thread by setting a volatile flag and asking for a render; the next onDrawFrame then reads the
 * framebuffer right after drawing and hands the RGBA pixels to captureCallBack.
 */
package com.dorbetia.opengl3d

import android.content.Context
import android.opengl.GLES30
import android.util.Log
import com.dorbetia.gles.glview.GLTextureView
import com.dorbetia.gles.glview.Renderer
import java.nio.ByteBuffer

class TextureRenderer(val context: Context, val glSurfaceView: GLTextureView) : Renderer {
    private val TAG = "TextureRenderer"
    private val modelDrawer: ModelDrawer = ModelDrawer(context)
    private var width = 0
    private var height = 0
    /**
     * Volatile because captureDraw may set it off the GL thread while onDrawFrame reads and resets
     * it on the GL thread.
     */
    @Volatile
    private var needCapture = false

    /**
     * Receives RGBA bytes, 4 per pixel, in glReadPixels row order, which starts at the bottom row.
     */
    var captureCallBack: ((buffer: ByteBuffer, width: Int, height: Int) -> Unit)? = null

    override fun onSurfaceCreated() {
        Log.d(TAG, "onSurfaceCreated")
        modelDrawer.initialize(null, null)
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        Log.d(TAG, "onSurfaceChanged")
        this.width = width
        this.height = height
        modelDrawer.onSurfaceChanged(null, width, height)
    }

    /**
     * Re-runs initialisation with the stored size; before any onSurfaceChanged the size is 0 x 0.
     */
    fun onResume() {
        onSurfaceCreated()
        onSurfaceChanged(width, height)
    }

    override fun onDrawFrame() {
        Log.d(TAG, "onDrawFrame")

        modelDrawer.onDrawFrame(null)

        // The read happens after the draw call so it captures this frame's image, and the flag is
        // cleared only after the callback returns.
        if (needCapture) {
            captureBitmapFromGlSurfaceView()
            needCapture = false
        }
    }

    /**
     * 水平方向转动
     */
    fun setDeltaX(deltaX: Float) {
        modelDrawer.setRotateY(deltaX)
    }

    /**
     * 垂直方向转动
     */
    fun setDeltaY(deltaY: Float) {
        modelDrawer.setRotateX(deltaY)
    }

    override fun onSurfaceDestroyed() {
    }

    fun onDestroy() {
        clearHandle()
        modelDrawer.onDestroy()
        modelDrawer.clearTempData()
    }

    fun clearHandle() {
        modelDrawer.clearTexture()
        modelDrawer.clearBuffer()
    }

    fun captureDraw() {
        needCapture = true
        glSurfaceView.requestRender()
    }

    fun addModelGroup(modelGroup: ObjModelGroup) {
        modelDrawer.addModelGroup(modelGroup)
    }

    fun removeModelGroup(modelGroup: ObjModelGroup) {
        modelDrawer.removeModelGroup(modelGroup)
    }

    fun clearModelGroup(){
        modelDrawer.clearModelGroup()
    }

    fun setClearColor(clearColor: FloatArray) {
        modelDrawer.setClearColor(clearColor)
    }

    private fun captureBitmapFromGlSurfaceView() {
        // Four bytes per RGBA pixel, so a 1080 x 1920 surface needs 8,294,400 bytes.
        val buf = ByteBuffer.allocate(width * height * 4);
        GLES30.glReadPixels(0, 0, width, height, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, buf)

        captureCallBack?.invoke(buf, width, height)
    }
}
