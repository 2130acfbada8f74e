/*
 * Runs captured camera frames through the FURenderer beauty pipeline and swaps the result into the
 * frame; separately, it hands pre-encode RGBA frames to an optional callback. Beauty work runs on
 * a TextureBufferHelper thread created lazily on the first frame after start(). The frame's RGBA
 * bytes are copied into a reused array, drawn by FURenderer under EglBase.lock, then rotated and
 * flipped into outGLFrameBuffer, whose texture is wrapped as the frame's new buffer. start(),
 * stop() and release() toggle isReleased and manage the GL resources; release() also disposes the
 * helper, so later work builds a new one.
 */
package com.dorbetia.rtc.impl.agora

import android.graphics.Matrix
import android.opengl.GLES20
import com.dorbetia.live.faceunity.FURenderer
import com.dorbetia.rtc.callback.IRtcCaptureVideoFrameCallback
import com.dorbetia.rtc.impl.agora.utils.GLFrameBuffer
import io.agora.base.TextureBufferHelper
import io.agora.base.VideoFrame
import io.agora.base.internal.video.EglBase
import io.agora.rtc2.gl.EglBaseProvider
import io.agora.rtc2.video.IVideoFrameObserver
import java.nio.ByteBuffer

class AgoraVideoFrameObserver(private val fuRenderer: FURenderer) : IVideoFrameObserver {

    /**
     * Passed unchanged with each pre-encode frame to frameCallback; this class does not flip
     * anything with it.
     */
    var flipX: Boolean = false
    var frameCallback: IRtcCaptureVideoFrameCallback? = null

    /**
     * Reused copy of the frame bytes; it is reallocated only when a frame's byte count changes and
     * is dropped in stop().
     */
    private var rgbaArray: ByteArray? = null
    private var beautyTextureBufferHelper: TextureBufferHelper? = null
    /**
     * Number of successfully drawn frames still to be withheld after a camera switch.
     */
    private var skipFrame = 0
    /**
     * Starts true, so frames are left unprocessed until start() is called.
     */
    private var isReleased = true

    // 仅在 stop() 中释放
    private val transformGLFrameBuffer = GLFrameBuffer()
    private val outGLFrameBuffer = GLFrameBuffer()
    private val identityMatrix = Matrix()
    override fun onCaptureVideoFrame(sourceType: Int, videoFrame: VideoFrame?): Boolean {
        return if (videoFrame == null) {
            false
        } else {
            processBeauty(videoFrame)
        }
    }

    override fun onMediaPlayerVideoFrame(videoFrame: VideoFrame?, mediaPlayerId: Int): Boolean {
        return true
    }

    override fun onRenderVideoFrame(channelId: String?, uid: Int, videoFrame: VideoFrame?): Boolean {
        return true
    }

    /**
     * Returns false only for a null frame; without a callback, or with a non-RGBA buffer, the
     * frame is left as it is and true is returned.
     */
    override fun onPreEncodeVideoFrame(sourceType: Int, videoFrame: VideoFrame?): Boolean {
        if (videoFrame == null) return false
        val callback = frameCallback ?: return true

        val videoFrameBuffer = videoFrame.buffer
        if (videoFrameBuffer is VideoFrame.RgbaBuffer) {
            // RGBA_EXTENSION
            val nv21Buffer: ByteBuffer = videoFrameBuffer.data
            callback.onCapturedVideoFrameRawData(
                nv21Buffer,
                IRtcCaptureVideoFrameCallback.FrameType.RGBA,
                videoFrameBuffer.width,
                videoFrameBuffer.height,
                flipX
            )
        }
        return true
    }

    /**
     * Facing of the last seen frame, compared against each new frame to detect a camera switch.
     */
    private var isFrontCamera = true

    private fun processBeauty(videoFrame: VideoFrame): Boolean {
        if (isReleased) return false

        // 切换摄像头，重置FU
        val isFrontCamera = isFrontCamera
        this.isFrontCamera = videoFrame.sourceType == VideoFrame.SourceType.kFrontCamera
        // Example: after front-camera frames, the first back-camera frame differs, so skipFrame
        // becomes 2, the output texture is reset on the GL thread and that frame is left
        // unprocessed; the next two frames are drawn but not swapped in, and the third is.
        if (isFrontCamera != this.isFrontCamera) {
            beautyTextureBufferHelper?.invoke {
                skipFrame = 2
                outGLFrameBuffer.resetTexture()
            }
            return false
        }
        // 初始化美颜渲染
        if (beautyTextureBufferHelper == null) {
            // Runs whenever no helper exists, which means on the first frame and again after
            // release().
            val eglBaseContext = EglBaseProvider.instance().rootEglBase.eglBaseContext
            beautyTextureBufferHelper = TextureBufferHelper.create("FURender", eglBaseContext)
            fuRenderer.onSurfaceCreated()
        }
        val gltexture = processBeautySingleBuffer(videoFrame)
        if (gltexture <= 0) {
            return false
        }
        // Counted down only for frames that produced a valid texture, so the renderer keeps
        // drawing while results are withheld.
        if (skipFrame > 0) {
            skipFrame--
            return false
        }
        // outGLFrameBuffer has already rotated the texture and sized it to rotatedWidth x
        // rotatedHeight, hence the identity matrix here and rotation 0 in replaceBuffer.
        beautyTextureBufferHelper?.also {  textureBufferHelper ->
            val beautyBuffer = textureBufferHelper.wrapTextureBuffer(
                videoFrame.rotatedWidth,
                videoFrame.rotatedHeight,
                VideoFrame.TextureBuffer.Type.RGB,
                gltexture, 0, identityMatrix
            )
            if (beautyBuffer != null) {
                videoFrame.replaceBuffer(beautyBuffer, 0, videoFrame.timestampNs)
                return true
            }
        }
        return false
    }

    /**
     * Returns the output texture id, or -1 when no helper exists, when the buffer is not an
     * RgbaBuffer, or when the observer has been released by the time the GL thread runs the block.
     */
    private fun processBeautySingleBuffer(videoFrame: VideoFrame): Int {
        val helper = beautyTextureBufferHelper ?: return -1
        val videoFrameBuffer = videoFrame.buffer
        // 美颜处理支持RGB数据
        return if (videoFrameBuffer is VideoFrame.RgbaBuffer) {
            helper.invoke {
                if (isReleased) {
                    return@invoke -1
                }

                var tempRGBArray = rgbaArray
                // RGBA_EXTENSION
                val rgbBuffer: ByteBuffer = videoFrameBuffer.data
                // Example: a buffer holding 720x1280 pixels at 4 bytes each has 3,686,400 bytes
                // remaining, and the array is reused until a frame with a different byte count
                // arrives.
                if (tempRGBArray == null || tempRGBArray?.size != rgbBuffer.remaining()) {
                    tempRGBArray = ByteArray(rgbBuffer.remaining())
                    rgbaArray = tempRGBArray
                }
                // Bulk ByteBuffer.get fills the whole array and advances the buffer's position by
                // that length.
                rgbBuffer[tempRGBArray]
                val width = videoFrameBuffer.width
                val height = videoFrameBuffer.height
                val rotation = videoFrame.rotation
                val isFront = videoFrame.sourceType == VideoFrame.SourceType.kFrontCamera

                // 在 EglBase.lock 下进行FU绘制
                val fuRGBATexture = synchronized(EglBase.lock) {
                    fuRenderer.onDrawRGBAFrame(tempRGBArray, width, height, isFront)
                }

                outGLFrameBuffer.setSize(videoFrame.rotatedWidth, videoFrame.rotatedHeight) // 根据方向确定旋转后的目标帧size
                outGLFrameBuffer.resetTransform() //重置矩阵
                outGLFrameBuffer.setRotation(rotation)
                // The transform is rebuilt for every frame from that frame's rotation plus fixed
                // horizontal and vertical flips.
                outGLFrameBuffer.setFlipH(true)
                outGLFrameBuffer.setFlipV(true) //默认进行上下翻转
                outGLFrameBuffer.process(fuRGBATexture, GLES20.GL_TEXTURE_2D)
            }
        } else {
            -1
        }
    }

    /**
     * Recreates the FU surface here only when a helper survives from an earlier stop(); otherwise
     * processBeauty does it on the next frame.
     */
    fun start() {
        isReleased = false
        beautyTextureBufferHelper?.invoke {
            fuRenderer.onSurfaceCreated()
        }
    }

    /**
     * Pending helper messages are dropped first. The FU surface and both frame buffers are then
     * freed on the helper's GL thread, while the helper itself stays for a later start().
     */
    fun stop() {
        isReleased = true
        beautyTextureBufferHelper?.also {
            it.handler.removeCallbacksAndMessages(null)
            it.invoke {
                fuRenderer.onSurfaceDestroyed()
                outGLFrameBuffer.release()
                transformGLFrameBuffer.release()
            }
        }
        rgbaArray = null
    }

    fun release() {
        stop()
        beautyTextureBufferHelper?.also {
            beautyTextureBufferHelper = null
            it.dispose()
        }
    }

    /**
     * Fixed values the engine reads to choose frame positions, processing mode and format; the
     * beauty path works only when frames arrive as RgbaBuffer, and any other buffer makes
     * processBeauty return false.
     */
    override fun getObservedFramePosition(): Int {
        return 5
    }

    override fun getVideoFrameProcessMode(): Int {
        return 1
    }

    override fun getVideoFormatPreference(): Int {
        return 4
    }

    override fun getRotationApplied(): Boolean {
        return true
    }

    override fun getMirrorApplied(): Boolean {
        return true
    }
}
