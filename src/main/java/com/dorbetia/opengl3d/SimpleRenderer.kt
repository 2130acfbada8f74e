/*
 * Implements GLSurfaceView.Renderer by passing lifecycle, input and model group calls to a
 * ModelDrawer, and keeps the surface size for screen capture. To capture, captureDraw sets a flag
 * on the caller's thread and asks for a render. The next onDrawFrame then draws, reads the pixels,
 * hands them to captureCallBack and clears the flag.
 */
package com.dorbetia.opengl3d

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.Log
import java.nio.ByteBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * drawer 的参数封装
 */
class SimpleRenderer(
    val context: Context,
    val glSurfaceView: GLSurfaceView
) : GLSurfaceView.Renderer {

    private val TAG = "SimpleRenderer"

    private val modelDrawer = ModelDrawer(context) // 3D 模型管理器
    /**
     * Called on the GL thread with RGBA bytes, width × height × 4 in size. A 1080×1920 surface
     * gives 8,294,400 bytes. glReadPixels starts at the bottom-left corner, so rows run from
     * bottom to top.
     */
    var captureCallBack : ((ByteBuffer, width: Int, height: Int) -> Unit)? = null
    /**
     * Set by onSurfaceChanged. Before that both are 0, so a capture reads an empty buffer.
     */
    private var width = 0
    private var height = 0
    /**
     * Volatile because captureDraw writes it on the caller's thread and onDrawFrame reads it on
     * the GL thread.
     */
    @Volatile
    private var needCapture = false //是否需要截图

    override fun onSurfaceCreated(gl10: GL10, eglConfig: EGLConfig) {
        Log.d(TAG, "onSurfaceCreated")
        modelDrawer.initialize(gl10, eglConfig)
    }

    override fun onSurfaceChanged(gl10: GL10, width: Int, height: Int) {
        Log.d(TAG, "onSurfaceChanged")
        this.width = width
        this.height = height
        modelDrawer.onSurfaceChanged(gl10, width, height)
    }

    override fun onDrawFrame(gl10: GL10) {
        Log.d(TAG, "onDrawFrame")
        modelDrawer.onDrawFrame(gl10)
        // Reads the pixels after drawing, so the capture holds this frame.
        if (needCapture){
            captureBitmapFromGlSurfaceView(gl10)
            needCapture = false
        }
    }

    /**
     * 绕Y轴旋转
     * @param deltaX 旋转角度
     */
    fun setDeltaX(deltaX: Float) { // x 移动
        modelDrawer.setRotateY(deltaX)
    }

    /**
     * 绕X轴旋转
     * @param deltaY 旋转角度
     */
    fun setDeltaY(deltaY: Float) { // y 移动
        modelDrawer.setRotateX(deltaY)
    }

    /**
     * Textures and buffers are cleared first, then the drawer is destroyed, then its temporary
     * data is dropped.
     */
    fun onDestroy() {
        clearHandle()
        modelDrawer.onDestroy()
        modelDrawer.clearTempData()
    }

    fun clearHandle() {
        modelDrawer.clearTexture()
        modelDrawer.clearBuffer()
    }

    fun captureDraw(){
        needCapture = true
        glSurfaceView.requestRender()
    }

    /**
     * 添加模型组
     * @param modelGroup
     */
    fun addModelGroup(modelGroup: ObjModelGroup) {
        modelDrawer.addModelGroup(modelGroup)
    }

    /**
     * 移除模型组
     * @param modelGroup
     */
    fun removeModelGroup(modelGroup: ObjModelGroup) {
        modelDrawer.removeModelGroup(modelGroup)
    }

    /**
     * 移除所有模型组
     */
    fun clearModelGroup() {
        modelDrawer.clearModelGroup()
    }

    fun setClearColor(clearColor: FloatArray) {
        modelDrawer.setClearColor(clearColor)
    }

    private fun captureBitmapFromGlSurfaceView(gl: GL10) {
         val buffer = ByteBuffer.allocate(width * height * 4)
        gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer)
        captureCallBack?.invoke(buffer,width, height)
    }
}
