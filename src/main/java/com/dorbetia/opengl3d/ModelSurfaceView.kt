/*
 * Hosts a SimpleRenderer in a GLSurfaceView, passes it model groups to draw, turns one-finger
 * drags into X or Y deltas and turns captured pixel buffers into bitmaps. setRender must run
 * before anything draws. Until then isRenderSet stays false, so the touch listener ignores events
 * and onResume and onPause skip the GLSurfaceView lifecycle. setRender reads preserveEGLOnPause
 * and clearColor, so their setters must be called first. Frames are drawn only on request, so
 * showModel and each drag step call requestRender.
 */
package com.dorbetia.opengl3d

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import com.dorbetia.million.abs.ICarModel
import java.nio.ByteBuffer
import kotlin.math.abs

class ModelSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GLSurfaceView(context,attrs),ICarModel {
    var isRenderSet = false
        private set

    private var preserveEGLOnPause = false

    private var render: SimpleRenderer? = null

    private var clearColor=floatArrayOf(0.1137f,0.1137f,0.1137f)

    /**
     * Pointer id of the finger driving the drag; moveX and moveY hold its last position in view
     * pixels.
     */
    private var currentActionId = 0
    private var moveX = 0f
    private var moveY = 0f

    /**
     * Fraction of the width on each side where a drag may not start, e.g. width 1000 gives 150 px
     * margins, so only downs with x from 150 to 850 are accepted.
     */
    private var noTouchScale=0.15f

    private var needScrollOutside=true

    private var currentCar:ObjModelGroup?=null

    companion object {
        const val TAG = "ModelSurfaceView"
    }

    fun setNeedScrollOutside(needScrollOutside: Boolean) {
        this.needScrollOutside = needScrollOutside
    }

    fun setRender() {
        if (preserveEGLOnPause) {
            preserveEGLContextOnPause = true;
        }

        render = SimpleRenderer(context, this)
        render!!.setClearColor(clearColor)
        // The render mode is set after setRenderer because GLSurfaceView only accepts it once the
        // render thread exists.
        setRenderer(render)
        renderMode = RENDERMODE_WHEN_DIRTY
        isRenderSet = true
        render!!.captureCallBack = { buffer, width, height -> createBitmap(buffer,width,height) }
    }

    /**
     * Does nothing before setRender; old groups are cleared only if a car was already shown, and
     * the first group in the list becomes currentCar.
     */
    override fun showModel(objModelGroupList: List<ObjModelGroup>) {
        render?.apply {
            if (currentCar!=null){
                clearModelGroup()
            }
            currentCar=objModelGroupList[0]
            objModelGroupList.forEach {
                addModelGroup(it)
            }
            requestRender()
        }


    }

    private fun setTouchListener() {
        setOnTouchListener { _, event ->
            if (!isRenderSet) {
                return@setOnTouchListener false
            }
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    if (needScrollOutside){
                        val padding=width*noTouchScale
                        if (event.x<padding|| event.x>(width-padding)){ //不允许外面滑动
                            // Returning false on the down means the rest of this gesture never
                            // reaches the listener, so the parent can scroll instead.
                            return@setOnTouchListener false
                        }
                    }
                    val actionIndex =event.actionIndex
                    currentActionId=event.getPointerId(actionIndex)
                    moveX=event.getX(event.actionIndex)
                    moveY=event.getY(event.actionIndex)
                    // Keeps scrolling parents from taking the drag until ACTION_UP releases them.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    for (i in 0 until event.pointerCount){
                        if (event.getPointerId(i)==currentActionId){
                            val newMoveX=event.getX(i)
                            val newMoveY=event.getY(i)
                            val diffX=newMoveX-moveX
                            val diffY=newMoveY-moveY
                            moveX=newMoveX
                            moveY=newMoveY
                            // Only the dominant axis is applied, divided by 5: a move of (30, -10)
                            // px calls setDeltaX(6) alone.
                            if (abs(diffX)>abs(diffY)) {
                                setDeltaX(diffX/5)
                            }else{
                                setDeltaY(diffY/5)
                            }

                            requestRender()
                            break
                        }
                    }


                }
                MotionEvent.ACTION_POINTER_UP->{

                    val index=event.actionIndex
                    if (event.getPointerId(index)==currentActionId){
                        // 当前手指抬起时切换到另一根手指
                        val newIndex = if (index>0) 0 else 1
                        currentActionId = event.getPointerId(newIndex)
                        moveX=event.getX(newIndex)
                        moveY=event.getY(newIndex)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                else -> {
                }

            }
            // Returning true consumes the gesture so later events keep arriving.
            true
        }
    }

    override fun onResume() {
        Log.d(TAG,"onResume isRenderSet:${isRenderSet}")
        // GLSurfaceView's own resume and pause use the render thread created by setRenderer.
        if (isRenderSet) {
            super.onResume()
        }

    }

    override fun onPause() {
        Log.d(TAG,"onPause")
        if (isRenderSet) {
            super.onPause()
        }

        // Without preservation the renderer is destroyed on every pause.
        if (!preserveEGLOnPause) {
            clear()
        }
    }

    override fun onAttachedToWindow() {
        Log.d(TAG,"onAttachedToWindow")
        super.onAttachedToWindow()
        setTouchListener()
    }

    override fun onDetachedFromWindow() {
        Log.d(TAG,"onDetachedFromWindow")
        super.onDetachedFromWindow()
    }

    private fun clear() {
        render?.onDestroy()
    }
    var captureCallBack: ((bitmap: Bitmap) -> Unit)?= null

    /**
     * Expects 4 bytes per pixel, width times height pixels; the flipped copy puts the buffer's
     * first row at the bottom, and post hands the result to captureCallBack on the UI thread.
     */
    private fun createBitmap(buffer: ByteBuffer, width: Int, height: Int) {
        // 生成Bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(buffer)
        // 上下翻转
        val matrix = Matrix()
        matrix.setScale(1f, -1f)
        val bmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        bitmap.recycle()

        // 输出到 View
        post { captureCallBack?.invoke(bmp) }
    }

    /**
     * The result arrives later through captureCallBack.
     */
    fun captureDraw() {
        render?.captureDraw();
    }

    fun setDeltaX(deltaX: Float) {
        render?.setDeltaX(deltaX);
    }

    fun setDeltaY(deltaY: Float) {
        render?.setDeltaY(deltaY);
    }

    fun setPreserveEGLOnPause(preserveEGLOnPause: Boolean) {
        this.preserveEGLOnPause = preserveEGLOnPause
    }

    fun setClearColor(clearColor:FloatArray){
        this.clearColor=clearColor
    }

}
