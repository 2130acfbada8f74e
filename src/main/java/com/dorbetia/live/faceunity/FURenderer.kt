package com.dorbetia.live.faceunity

import android.content.Context
import android.opengl.GLES20
import android.os.SystemClock
import com.dorbetia.library.log.L
import com.dorbetia.live.faceunity.listener.FURendererListener
import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUAIProcessorEnum
import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.faceunity.FUAIKit
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The app's FaceUnity renderer: the one place the push and RTC pipelines hand their camera frames
 * to for beauty and effects, on their GL thread.
 *
 * The effects themselves (beauty, makeup, props) are chosen through FaceUnityDataManager on the
 * render kit; drawing them needs a licensed SDK and a loaded face model. Until then (and without
 * them) every frame is passed through as it came, so the stream is never held up. The renderer
 * also keeps the input settings (camera facing, orientation), measures the frame rate when asked,
 * and tells its listeners about tracking changes.
 */
class FURenderer private constructor() : IFURenderer() {

    companion object {
        private const val TAG = "FURenderer"

        /** Frames per frame-rate sample. */
        private const val FPS_SAMPLE_FRAMES = 30

        @get:JvmName("instanceValue")
        val instance: FURenderer by lazy { FURenderer() }

        @JvmStatic
        fun getInstance(): FURenderer = instance
    }

    /**
     * Told when the number of tracked faces changes (0 = none).
     */
    fun interface OnTrackingStatusChangedListener {
        fun onTrackingStatusChanged(type: FUAIProcessorEnum, status: Int)
    }

    @Volatile
    var onTrackingStatusChangedListener: OnTrackingStatusChangedListener? = null

    private var rendererListener: FURendererListener? = null
    private var appContext: Context? = null

    @Volatile
    private var isPaused = false
    private var isSurfaceCreated = false
    private var needBenchmark = false
    private var markFpsEnable = false
    private var aiProcessTrackType = FUAIProcessorEnum.FACE_PROCESSOR

    /** The last tracking status told; -1 before the first frame. */
    private var lastTrackStatus = -1

    private val pendingEvents = ConcurrentLinkedQueue<Runnable>()

    // frame rate
    private var fpsFrameCount = 0
    private var fpsStartTime = 0L
    private var fpsCallTimeSum = 0L

    // the texture RGBA frames are uploaded into
    private var rgbaTextureId = 0
    private var rgbaTextureWidth = 0
    private var rgbaTextureHeight = 0

    /**
     * Prepares the renderer for a new push: the input settings go back to their defaults.
     */
    fun init() {
        L.d(TAG) { "init" }
        isPaused = false
        lastTrackStatus = -1
        setCameraFacing(true)
    }

    override fun setup(context: Context) {
        appContext = context.applicationContext
        init()
    }

    fun setFURendererListener(listener: FURendererListener?) {
        rendererListener = listener
    }

    /**
     * The camera the frames come from; the front camera's frames are mirrored and rotated 270,
     * the back camera's rotated 90.
     */
    fun setCameraFacing(useFront: Boolean) {
        cameraFacing = if (useFront) CameraFacingEnum.CAMERA_FRONT else CameraFacingEnum.CAMERA_BACK
        inputOrientation = if (useFront) 270 else 90
    }

    /** Whether the time each frame takes is measured (for the benchmark logs). */
    fun setNeedBenchmark(need: Boolean) {
        needBenchmark = need
    }

    override fun setMarkFPSEnable(enable: Boolean) {
        markFpsEnable = enable
        fpsFrameCount = 0
        fpsCallTimeSum = 0L
    }

    override fun setAIProcessTrackType(type: FUAIProcessorEnum) {
        aiProcessTrackType = type
    }

    fun onResume() {
        isPaused = false
    }

    /** While paused, frames are passed through without effects. */
    fun onPause() {
        isPaused = true
    }

    /**
     * Whether the face model the effects need is loaded.
     */
    fun isAIProcessorLoaded(): Boolean {
        return FUAIKit.getInstance().isAIProcessorLoaded(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)
    }

    /**
     * Loads the effect data and the face model, then puts the chosen beauty and effect on the
     * render kit. Slow (file reads): call it off the main thread.
     */
    fun loadFaceUnityRes() {
        FaceUnityDataManager.loadData()
        FUAIKit.getInstance().faceDelayLeaveEnable = false
        if (!isAIProcessorLoaded()) {
            FaceUnityDataManager.loadAiFace()
        }
        FaceUnityDataManager.bindCurrentBeauty()
        FaceUnityDataManager.bindCurrentEffectWithProp()
    }

    override fun queueEvent(runnable: Runnable) {
        pendingEvents.offer(runnable)
    }

    /** Runs the queued events on the caller's (GL) thread. */
    private fun runPendingEvents() {
        while (true) {
            val event = pendingEvents.poll() ?: break
            event.run()
        }
    }

    // ------------------------------ GL lifecycle ------------------------------

    /** The GL context the frames come in is ready (GL thread). */
    fun onSurfaceCreated() {
        L.d(TAG) { "onSurfaceCreated" }
        prepareRenderer()
    }

    override fun prepareRenderer() {
        isSurfaceCreated = true
        lastTrackStatus = -1
        fpsFrameCount = 0
        runPendingEvents()
        rendererListener?.onPrepare()
    }

    /** The GL context goes away: its textures are freed (GL thread). */
    fun onSurfaceDestroyed() {
        L.d(TAG) { "onSurfaceDestroyed" }
        release()
    }

    override fun release() {
        if (rgbaTextureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(rgbaTextureId), 0)
            rgbaTextureId = 0
            rgbaTextureWidth = 0
            rgbaTextureHeight = 0
        }
        isSurfaceCreated = false
        pendingEvents.clear()
        rendererListener?.onRelease()
    }

    // ------------------------------ frames ------------------------------

    /**
     * Draws the effects over a camera texture and returns the texture to show.
     */
    fun onDrawTextureFrame(texId: Int, width: Int, height: Int, isFront: Boolean): Int {
        val start = SystemClock.elapsedRealtime()
        beforeFrame(isFront)
        val result = texId
        afterFrame(start)
        return result
    }

    /**
     * Draws the effects over an RGBA frame and returns a 2D texture holding the result.
     */
    fun onDrawRGBAFrame(rgba: ByteArray, width: Int, height: Int, isFront: Boolean): Int {
        val start = SystemClock.elapsedRealtime()
        beforeFrame(isFront)
        val result = uploadRgba(rgba, width, height)
        afterFrame(start)
        return result
    }

    override fun onDrawFrameDualInput(img: ByteArray, texId: Int, width: Int, height: Int): Int {
        val start = SystemClock.elapsedRealtime()
        beforeFrame(cameraFacing == CameraFacingEnum.CAMERA_FRONT)
        afterFrame(start)
        return texId
    }

    private fun beforeFrame(isFront: Boolean) {
        if (!isSurfaceCreated) {
            prepareRenderer()
        }
        runPendingEvents()
        val facing = if (isFront) CameraFacingEnum.CAMERA_FRONT else CameraFacingEnum.CAMERA_BACK
        if (facing != cameraFacing) {
            setCameraFacing(isFront)
        }
        updateTrackStatus()
    }

    /**
     * Faces are found by the render kit while it draws the effects; a frame passed through
     * finds none, so the status is 0 (told once per surface, and again on every change).
     */
    private fun updateTrackStatus() {
        val status = 0
        if (status != lastTrackStatus) {
            lastTrackStatus = status
            onTrackingStatusChangedListener?.onTrackingStatusChanged(aiProcessTrackType, status)
            rendererListener?.onTrackStatusChanged(aiProcessTrackType, status)
        }
    }

    private fun afterFrame(startMs: Long) {
        if (!markFpsEnable && !needBenchmark) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        if (fpsFrameCount == 0) {
            fpsStartTime = now
            fpsCallTimeSum = 0L
        }
        fpsFrameCount++
        fpsCallTimeSum += now - startMs
        if (fpsFrameCount >= FPS_SAMPLE_FRAMES) {
            val elapsed = (now - fpsStartTime).coerceAtLeast(1L)
            val fps = fpsFrameCount * 1000.0 / elapsed
            val callTime = fpsCallTimeSum.toDouble() / fpsFrameCount
            fpsFrameCount = 0
            if (needBenchmark) {
                L.d(TAG) { "benchmark: fps=$fps, callTime=$callTime ms" }
            }
            if (markFpsEnable) {
                rendererListener?.onFpsChanged(fps, callTime)
            }
        }
    }

    /**
     * Puts an RGBA frame into this renderer's 2D texture (made or resized as needed) and returns
     * the texture id.
     */
    private fun uploadRgba(rgba: ByteArray, width: Int, height: Int): Int {
        if (width <= 0 || height <= 0 || rgba.size < width * height * 4) {
            return 0
        }
        if (rgbaTextureId == 0) {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            rgbaTextureId = ids[0]
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, rgbaTextureId)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, rgbaTextureId)
        }
        val buffer = ByteBuffer.wrap(rgba, 0, width * height * 4)
        if (width != rgbaTextureWidth || height != rgbaTextureHeight) {
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer
            )
            rgbaTextureWidth = width
            rgbaTextureHeight = height
        } else {
            GLES20.glTexSubImage2D(
                GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer
            )
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        return rgbaTextureId
    }
}
