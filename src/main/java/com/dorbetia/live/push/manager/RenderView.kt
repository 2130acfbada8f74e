/*
 * Shows a compact view of a live room: a video surface, a KTV panel or a chat-room panel, chosen
 * from the room status and sized in dp for each mode. After initForChat or initForPreview has
 * connected the GLTextureView to the private Renderer, raw frames from RenderManager arrive while
 * the view is attached. Each frame is queued to the GL view's event queue and uploaded as either
 * one RGBA texture or an NV21 Y/UV texture pair. The Renderer draws the frame with a center-crop
 * model matrix. Room status is collected from a flow, and if the room detail is missing the view
 * removes itself and calls dismissListener.
 */
package com.dorbetia.live.push.manager

import android.content.Context
import android.graphics.Point
import android.opengl.GLES20
import android.opengl.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.dp
import com.dorbetia.gles.GlUtil
import com.dorbetia.gles.draw.Texture2dDraw
import com.dorbetia.gles.draw.TextureNv21Draw
import com.dorbetia.gles.glview.GLTextureView
import com.dorbetia.live.call.LiveCallState
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.extension.remove
import com.dorbetia.live.push.databinding.ViewRenderBinding
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.live.widget.LifecycleLayout
import com.dorbetia.rtc.callback.IRtcCaptureVideoFrameCallback.FrameType
import com.dorbetia.sawa.base.extension.layoutInflater
import java.nio.ByteBuffer
import kotlinx.coroutines.launch

/**
 * 直播间渲染挂件
 */
open class RenderView: LifecycleLayout {

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * Inflated with attachToParent = true, so the layout's children become children of this view
     * during construction.
     */
    protected val binding: ViewRenderBinding = ViewRenderBinding.inflate(layoutInflater, this, true)
    private val renderer = Renderer(context)
    private val glTextureView = GLTextureView(context)
    /**
     * Stays 0 unless initForChat sets it; onLiveCallPlay passes it to linkLayout.setState.
     */
    private var roomId: Int = 0

    var dismissListener: (() -> Unit)? = null

    /**
     * Keeps either an RGBA texture or a Y/UV pair alive, never both, because each upload path
     * deletes the other format first; -1 marks an absent texture id.
     */
    private class Renderer(private val context: Context) : com.dorbetia.gles.glview.Renderer {

        private var texture2dDraw: Texture2dDraw? = null
        private var textureNv21Draw: TextureNv21Draw? = null
        private var textureId = -1
        private var yTextureId = -1
        private var uvTextureId = -1
        private val modelMatrix = FloatArray(16)
        /**
         * canvasSize holds the surface size and textureSize the last allocated frame size; while
         * either is zero, updateModelMatrix leaves the matrix untouched.
         */
        private var canvasSize = Point(0, 0)
        private var textureSize = Point(0, 0)

        override fun onSurfaceCreated() {
            GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f)
            texture2dDraw = Texture2dDraw(context)
            textureNv21Draw = TextureNv21Draw(context)
            // The identity matrix is used until both sizes are known.
            Matrix.setIdentityM(modelMatrix, 0)
        }

        override fun onSurfaceChanged(width: Int, height: Int) {
            GLES20.glViewport(0, 0, width, height)
            canvasSize.set(width, height)
            // Recomputes the crop for the new surface; with no texture yet the guard returns
            // early.
            updateModelMatrix()
        }

        override fun onDrawFrame() {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            // At most one of the two branches draws, since the update methods clear the other
            // format's ids.
            if (textureId != -1) {
                texture2dDraw?.draw(textureId, modelMatrix)
            }
            if (yTextureId != -1 && uvTextureId != -1) {
                textureNv21Draw?.draw(yTextureId, uvTextureId, modelMatrix)
            }
        }

        override fun onSurfaceDestroyed() {
            texture2dDraw?.release()
            texture2dDraw = null
            textureNv21Draw?.release()
            textureNv21Draw = null
            canvasSize.set(0, 0)
            // Resetting the ids to -1 makes the next frame allocate new textures with glTexImage2D
            // rather than write into deleted ones.
            deleteRgbaTexture()
            deleteNv21Texture()
        }

        private fun deleteRgbaTexture() {
            if (textureId != -1) {
                GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
                textureId = -1
            }
            // Zeroing textureSize makes the next upload of either format count as a size change.
            textureSize.set(0, 0)
        }

        private fun deleteNv21Texture() {
            if (yTextureId != -1) {
                GLES20.glDeleteTextures(1, intArrayOf(yTextureId), 0)
                yTextureId = -1
            }
            if (uvTextureId != -1) {
                GLES20.glDeleteTextures(1, intArrayOf(uvTextureId), 0)
                uvTextureId = -1
            }
            textureSize.set(0, 0)
        }

        fun updateTexture(data: ByteBuffer, type: FrameType, width: Int, height: Int, flipX: Boolean) {
            when (type) {
                FrameType.NV21 -> updateTextureNv21(data, width, height)
                FrameType.RGBA -> updateTextureRgba(data, width, height, flipX)
            }
        }

        fun updateTextureRgba(
            data: ByteBuffer,
            width: Int,
            height: Int,
            flipX: Boolean,
        ) {
            // 释放yTextureId + uvTextureId资源
            deleteNv21Texture()
            // glTexSubImage2D can only write into storage that already exists, so a new size
            // deletes the texture and reallocates it below; for example, 720x1280 followed by
            // 1080x1920 takes the allocate branch again.
            if (textureSize.x != width || textureSize.y != height) {
                deleteRgbaTexture()
            }
            if (textureId == -1) {
                /**
                 * 尺寸发生改变时会新起一个纹理
                 */
                textureId = GlUtil.createTexture(GLES20.GL_TEXTURE_2D)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, data)
                textureSize.set(width, height)
                // The crop is recomputed only on allocation, since the size is unchanged on the
                // sub-image path.
                updateModelMatrix(flipX)
            } else {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
                GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, data)
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }

        fun updateTextureNv21(data: ByteBuffer, width: Int, height: Int) {
            // 释放textureId
            deleteRgbaTexture()
            // Same size check as the RGBA path, applied to both planes together.
            if (textureSize.x != width || textureSize.y != height) {
                deleteNv21Texture()
            }
            /**
             * Y
             */
            if (yTextureId == -1) {
                /**
                 * 尺寸发生改变时会新起一个纹理
                 */
                yTextureId = GlUtil.createTexture(GLES20.GL_TEXTURE_2D)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTextureId)
                // The Y plane starts at offset 0, and the previous UV upload left the buffer
                // position at the UV offset; the GLES20 Java binding reads from the buffer's
                // current position.
                data.position(0)
                GLES20.glTexImage2D(
                    GLES20.GL_TEXTURE_2D,
                    0,
                    GLES20.GL_LUMINANCE,
                    width,
                    height,
                    0,
                    GLES20.GL_LUMINANCE,
                    GLES20.GL_UNSIGNED_BYTE,
                    data
                )
                textureSize.set(width, height)
                // The NV21 path always uses the default flipX = false.
                updateModelMatrix()
            } else {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTextureId)
                data.position(0)
                GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data)
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
            /**
             * UV
             */
            if (uvTextureId == -1) {
                uvTextureId = GlUtil.createTexture(GLES20.GL_TEXTURE_2D)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uvTextureId)
                // In NV21 the interleaved chroma plane follows width*height luma bytes. For
                // 640x480 the offset is 307200, and the UV texture is 320x240 with two bytes per
                // texel (LUMINANCE_ALPHA), so 153600 bytes.
                data.position(width * height)
                GLES20.glTexImage2D(
                    GLES20.GL_TEXTURE_2D,
                    0,
                    GLES20.GL_LUMINANCE_ALPHA,
                    width / 2,
                    height / 2,
                    0,
                    GLES20.GL_LUMINANCE_ALPHA,
                    GLES20.GL_UNSIGNED_BYTE,
                    data
                )
            } else {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uvTextureId)
                data.position(width * height)
                GLES20.glTexSubImage2D(
                    GLES20.GL_TEXTURE_2D,
                    0,
                    0,
                    0,
                    width / 2,
                    height / 2,
                    GLES20.GL_LUMINANCE_ALPHA,
                    GLES20.GL_UNSIGNED_BYTE,
                    data
                )
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }


        /**
         * 更新变化矩阵
         */
        private fun updateModelMatrix(flipX: Boolean = false) {
            // Without this guard a zero canvas or texture size would produce a division by zero
            // below.
            if (canvasSize.x == 0 || canvasSize.y == 0 || textureSize.x == 0 || textureSize.y == 0) return
            Matrix.setIdentityM(modelMatrix, 0)
            // 以下模式为CENTER_CROP
            val widthRatio = textureSize.x * 1f / canvasSize.x
            val heightRatio = textureSize.y * 1f / canvasSize.y
            var wRatio: Float
            var hRatio: Float
            // Center crop scales the axis with the larger ratio beyond 1. Example: texture
            // 720x1280 on canvas 300x400 gives widthRatio 2.4 and heightRatio 3.2, so wRatio = 1
            // and hRatio ≈ 1.333. The quad is then taller than the viewport, and its top and
            // bottom fall outside. Equal aspect ratios (cross-multiplied to avoid float error)
            // give 1 and 1.
            if (textureSize.x * canvasSize.y == textureSize.y * canvasSize.x || widthRatio < heightRatio) {
                wRatio = 1f
                hRatio = heightRatio / widthRatio
            } else {
                wRatio = widthRatio / heightRatio
                hRatio = 1f
            }
            // A negative x scale mirrors the image horizontally.
            if (flipX) wRatio = -wRatio

            //整个texture 的 model 的设置 如：旋转、缩放等
            Matrix.scaleM(modelMatrix, 0, wRatio, hRatio, 1f)
            // Composes with the crop scale, so the final y scale is -hRatio and the image is
            // inverted vertically.
            Matrix.scaleM(modelMatrix, 0, 1f, -1f, 1f)
        }
    }

    /**
     * roomId is stored before observe so that later live-call states reach linkLayout with the
     * right id.
     */
    fun initForChat(roomId: Int) {
        this.roomId = roomId
        initViews()

        // 直播间信息
        observe(roomId)
    }

    /**
     * Preview observes no room status and always uses the single video layout.
     */
    fun initForPreview() {
        initViews()

        binding.layoutVideo.visibility = View.VISIBLE
        binding.singleLayout.visibility = View.VISIBLE
        binding.linkLayout.visibility = View.GONE
        binding.linkLayout.release()
        binding.ktvView.visibility = View.GONE

        // A View can have only one parent, and addView throws if it is still attached to
        // linkLayout or a previous singleLayout.
        glTextureView.remove()
        binding.singleLayout.addView(glTextureView)
    }

    /**
     * Both init paths share this; linkLayout also receives the same glTextureView, so the view
     * moves between the two layouts.
     */
    private fun initViews() {
        glTextureView.setRenderer(renderer)
        glTextureView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.linkLayout.setGLTextureView(glTextureView)
    }

    private fun observe(roomId: Int) {
        val roomStatusCompact = RoomStatusAny.of(roomId).roomStatusCompactStateFlow
        // The collection runs in this view's lifecycleScope, so it is cancelled when that
        // lifecycle ends.
        lifecycleScope.launch {
            roomStatusCompact.collect { statusCompact ->
                updateRoomStatusCompact(statusCompact)
            }
        }
    }

    internal fun updateRoomStatusCompact(statusCompact: RoomStatusCompact) {
        // If the room has no detail, the view detaches itself and notifies the listener; return
        // skips all mode handling.
        val roomDetail = LiveDAO.instance.getRoomDetail(statusCompact.roomId) ?: run {
            this.remove()
            dismissListener?.invoke()
            return
        }
        val roomMode: RoomMode = statusCompact.roomMode
        // A live call takes precedence over roomMode. Sizes are 100x100 dp for a live call, 75x100
        // for KTV and single video, and 74x74 for a chat room.
        if (statusCompact.isLiveCall) {  // 连麦展示方式
            onLiveCallPlay(statusCompact.liveCallState)
        } else {
            if (roomMode == RoomMode.KTV) {
                binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = 75.dp
                    height = 100.dp
                }
                binding.layoutVideo.visibility = View.GONE
                binding.ktvView.visibility = View.VISIBLE
                binding.chatRoomView.visibility = View.GONE
                binding.ktvView.setRoomDetail(roomDetail)
            } else if (roomMode == RoomMode.CHAT_ROOM) {
                binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = 74.dp
                    height = 74.dp
                }
                binding.layoutVideo.visibility = View.GONE
                binding.chatRoomView.visibility = View.VISIBLE
                binding.ktvView.visibility = View.GONE
                binding.chatRoomView.setRoomDetail(roomDetail)
            } else {
                onSinglePlay()
            }
        }
    }

    private fun onSinglePlay() {
        binding.layoutVideo.visibility = View.VISIBLE
        binding.singleLayout.visibility = View.VISIBLE
        binding.linkLayout.visibility = View.GONE
        // Leaving link mode releases linkLayout before the GL view is moved back into
        // singleLayout.
        binding.linkLayout.release()
        binding.ktvView.visibility = View.GONE
        binding.chatRoomView.visibility = View.GONE

        glTextureView.remove()
        binding.singleLayout.addView(glTextureView)

        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            width = 75.dp
            height = 100.dp
        }
    }

    private fun onLiveCallPlay(liveCallState: LiveCallState) {
        binding.layoutVideo.visibility = View.VISIBLE
        binding.singleLayout.visibility = View.GONE
        binding.linkLayout.visibility = View.VISIBLE
        binding.ktvView.visibility = View.GONE
        binding.chatRoomView.visibility = View.GONE

        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            width = 100.dp
            height = 100.dp
        }
        binding.linkLayout.setState(roomId, liveCallState)
    }

    /**
     * The texture work runs inside the queued event, so the ByteBuffer is read when the event
     * runs, not when updateData returns. Exceptions are printed and not rethrown, so one bad frame
     * skips requestRender for that frame only.
     */
    private fun updateData(data: ByteBuffer, type: FrameType, width: Int, height: Int, flipX: Boolean) {
        glTextureView.queueSafeEvent {
            try {
                renderer.updateTexture(data, type, width, height, flipX)
                glTextureView.requestRender()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // RenderManager holds a single listener, so the most recently attached RenderView receives
        // the frames; detaching sets the slot back to null.
        RenderManager.listener = object : RenderManager.Listener {
            override fun onVideoRender(
                data: ByteBuffer,
                type: FrameType,
                width: Int,
                height: Int,
                flipX: Boolean
            ) {
                updateData(data, type, width, height, flipX)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RenderManager.listener = null
    }

    /**
     * 拦截所有触摸事件，不交给子view处理
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}
