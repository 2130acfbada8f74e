package com.dorbetia.opengl3d

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import com.dorbetia.gles.glview.GLTextureView
import com.dorbetia.million.abs.ICarModel
import java.nio.ByteBuffer
import kotlin.math.abs

/**
 * The car model view on a TextureView (so it can be translucent and sit in scrolling layouts):
 * the counterpart of [ModelSurfaceView], drawing with [TextureRenderer] on demand. Dragging turns
 * the model; [captureDraw] hands the next frame to the capture callback as a Bitmap.
 */
class ModelTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GLTextureView(context, attrs), ICarModel {

    var isRenderSet = false
        private set

    private var render: TextureRenderer? = null
    private var clearColor = floatArrayOf(0.1137f, 0.1137f, 0.1137f)
    private var preserveEGLOnPause = false
    private var paused = false

    private var currentActionId = 0
    private var moveX = 0f
    private var moveY = 0f
    private val noTouchScale = 0.15f
    private var needScrollOutside = true
    private var currentCar: ObjModelGroup? = null

    private var captureCallBack: ((bitmap: Bitmap) -> Unit)? = null

    fun setNeedScrollOutside(needScrollOutside: Boolean) {
        this.needScrollOutside = needScrollOutside
    }

    fun setPreserveEGLOnPause(preserveEGLOnPause: Boolean) {
        this.preserveEGLOnPause = preserveEGLOnPause
    }

    fun setClearColor(clearColor: FloatArray) {
        this.clearColor = clearColor
        render?.let { r -> queueSafeEvent { r.setClearColor(clearColor) } }
    }

    fun setClearColor(red: Float, green: Float, blue: Float) {
        setClearColor(floatArrayOf(red, green, blue))
    }

    fun setCaptureCallBack(callback: (bitmap: Bitmap) -> Unit) {
        captureCallBack = callback
    }

    fun setRender() {
        val renderer = TextureRenderer(context, this)
        renderer.setClearColor(clearColor)
        renderer.captureCallBack = { buffer, width, height -> createBitmap(buffer, width, height) }
        render = renderer
        setRenderer(renderer)
        isRenderSet = true
    }

    override fun showModel(objModelGroup: List<ObjModelGroup>) {
        val renderer = render ?: return
        if (objModelGroup.isEmpty()) return
        val hadCar = currentCar != null
        currentCar = objModelGroup[0]
        // The model data goes to GL on the render thread, like the drawing.
        queueSafeEvent {
            if (hadCar) renderer.clearModelGroup()
            objModelGroup.forEach { renderer.addModelGroup(it) }
        }
        requestRender()
    }

    fun captureDraw() {
        render?.captureDraw()
    }

    fun setDeltaX(deltaX: Float) {
        render?.setDeltaX(deltaX)
    }

    fun setDeltaY(deltaY: Float) {
        render?.setDeltaY(deltaY)
    }

    /**
     * Picks drawing up again after [onPause]: the GL objects are made anew when they were freed.
     */
    fun onResume() {
        Log.d(TAG, "onResume isRenderSet:$isRenderSet")
        if (!isRenderSet || !paused) return
        paused = false
        val renderer = render ?: return
        if (!preserveEGLOnPause) {
            queueSafeEvent { renderer.onResume() }
        }
        requestRender()
    }

    /**
     * Without preserveEGLOnPause the model's GL objects are freed until [onResume].
     */
    fun onPause() {
        Log.d(TAG, "onPause")
        if (!isRenderSet || paused) return
        paused = true
        val renderer = render ?: return
        if (!preserveEGLOnPause) {
            queueSafeEvent { renderer.onDestroy() }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setTouchListener()
    }

    private fun setTouchListener() {
        setOnTouchListener { _, event ->
            if (!isRenderSet) return@setOnTouchListener false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    if (needScrollOutside) {
                        // Drags starting in the outer 15% on either side are left to the parent.
                        val padding = width * noTouchScale
                        if (event.x < padding || event.x > width - padding) {
                            return@setOnTouchListener false
                        }
                    }
                    currentActionId = event.getPointerId(event.actionIndex)
                    moveX = event.getX(event.actionIndex)
                    moveY = event.getY(event.actionIndex)
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    for (i in 0 until event.pointerCount) {
                        if (event.getPointerId(i) == currentActionId) {
                            val diffX = event.getX(i) - moveX
                            val diffY = event.getY(i) - moveY
                            moveX = event.getX(i)
                            moveY = event.getY(i)
                            // Only the dominant axis turns the model, a fifth of the drag.
                            if (abs(diffX) > abs(diffY)) setDeltaX(diffX / 5) else setDeltaY(diffY / 5)
                            requestRender()
                            break
                        }
                    }
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    val index = event.actionIndex
                    if (event.getPointerId(index) == currentActionId) {
                        val newIndex = if (index > 0) 0 else 1
                        currentActionId = event.getPointerId(newIndex)
                        moveX = event.getX(newIndex)
                        moveY = event.getY(newIndex)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            true
        }
    }

    /**
     * glReadPixels rows start at the bottom, so the picture is flipped; the callback runs on the
     * UI thread.
     */
    private fun createBitmap(buffer: ByteBuffer, width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        buffer.position(0)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(buffer)
        val matrix = Matrix().apply { setScale(1f, -1f) }
        val bmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        bitmap.recycle()
        post { captureCallBack?.invoke(bmp) }
    }

    companion object {
        private const val TAG = "ModelTextureView"
    }
}
