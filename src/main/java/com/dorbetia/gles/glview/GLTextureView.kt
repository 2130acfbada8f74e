package com.dorbetia.gles.glview

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.util.Log
import android.view.TextureView

/**
 * A TextureView that renders with its own GL thread and EGL context. The [Renderer] is called on
 * that thread: onSurfaceCreated and onSurfaceChanged when the view's surface comes, onDrawFrame
 * for each [requestRender] (and once after every size change), onSurfaceDestroyed when the
 * surface goes. Rendering happens only on request.
 */
open class GLTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextureView(context, attrs), TextureView.SurfaceTextureListener {

    private var renderer: Renderer? = null
    private var glThread: GLThread? = null

    init {
        surfaceTextureListener = this
    }

    fun setRenderer(renderer: Renderer) {
        this.renderer = renderer
        // A surface that is already there starts rendering now.
        val surface = surfaceTexture
        if (glThread == null && isAvailable && surface != null) {
            onSurfaceTextureAvailable(surface, width, height)
        }
    }

    fun requestRender() {
        glThread?.requestRender()
    }

    /**
     * Runs [event] on the GL thread with the context current. Dropped when there is no surface.
     */
    fun queueSafeEvent(event: () -> Unit) {
        glThread?.queueEvent(event)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val renderer = renderer ?: return
        glThread = GLThread(surface, renderer).also { it.start(width, height) }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        glThread?.sizeChanged(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        glThread?.quit()
        glThread = null
        // The surface texture is released by the view.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    private class GLThread(
        private val surfaceTexture: SurfaceTexture,
        private val renderer: Renderer,
    ) {
        private val thread = HandlerThread("GLTextureView")
        private lateinit var handler: Handler
        private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
        private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
        private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE
        @Volatile
        private var ready = false
        private var renderPending = false

        fun start(width: Int, height: Int) {
            thread.start()
            handler = Handler(thread.looper)
            handler.post {
                if (initEgl()) {
                    ready = true
                    renderer.onSurfaceCreated()
                    renderer.onSurfaceChanged(width, height)
                    drawFrame()
                }
            }
        }

        fun sizeChanged(width: Int, height: Int) {
            handler.post {
                if (!ready) return@post
                renderer.onSurfaceChanged(width, height)
                drawFrame()
            }
        }

        fun requestRender() {
            handler.post {
                // Several requests before the thread gets to them make one frame.
                if (renderPending) return@post
                renderPending = true
                handler.post {
                    renderPending = false
                    if (ready) drawFrame()
                }
            }
        }

        fun queueEvent(event: () -> Unit) {
            handler.post {
                if (ready) event()
            }
        }

        fun quit() {
            handler.post {
                if (ready) {
                    ready = false
                    renderer.onSurfaceDestroyed()
                }
                releaseEgl()
                thread.quitSafely()
            }
        }

        private fun drawFrame() {
            renderer.onDrawFrame()
            if (!EGL14.eglSwapBuffers(eglDisplay, eglSurface)) {
                Log.w(TAG, "eglSwapBuffers failed: 0x${Integer.toHexString(EGL14.eglGetError())}")
            }
        }

        private fun initEgl(): Boolean {
            eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            val version = IntArray(2)
            if (eglDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
                Log.e(TAG, "eglInitialize failed")
                return false
            }
            val configAttribs = intArrayOf(
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_DEPTH_SIZE, 16,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val numConfigs = IntArray(1)
            if (!EGL14.eglChooseConfig(eglDisplay, configAttribs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] == 0) {
                Log.e(TAG, "eglChooseConfig failed")
                releaseEgl()
                return false
            }
            val config = configs[0]
            // An ES 3 context runs ES 2 code as well; older devices get ES 2.
            for (clientVersion in intArrayOf(3, 2)) {
                eglContext = EGL14.eglCreateContext(
                    eglDisplay, config, EGL14.EGL_NO_CONTEXT,
                    intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL14.EGL_NONE), 0
                )
                if (eglContext != EGL14.EGL_NO_CONTEXT) break
            }
            if (eglContext == EGL14.EGL_NO_CONTEXT) {
                Log.e(TAG, "eglCreateContext failed")
                releaseEgl()
                return false
            }
            eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, config, surfaceTexture, intArrayOf(EGL14.EGL_NONE), 0)
            if (eglSurface == EGL14.EGL_NO_SURFACE || !EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                Log.e(TAG, "eglCreateWindowSurface/eglMakeCurrent failed")
                releaseEgl()
                return false
            }
            return true
        }

        private fun releaseEgl() {
            if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                if (eglSurface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(eglDisplay, eglSurface)
                if (eglContext != EGL14.EGL_NO_CONTEXT) EGL14.eglDestroyContext(eglDisplay, eglContext)
                EGL14.eglTerminate(eglDisplay)
            }
            eglDisplay = EGL14.EGL_NO_DISPLAY
            eglContext = EGL14.EGL_NO_CONTEXT
            eglSurface = EGL14.EGL_NO_SURFACE
        }
    }

    companion object {
        private const val TAG = "GLTextureView"
    }
}
