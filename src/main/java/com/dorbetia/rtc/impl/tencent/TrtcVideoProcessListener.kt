/*
 * Hooks into TRTC's video frame pipeline to run FaceUnity beauty rendering on camera textures.
 * Creating the GL context sets up the FaceUnity surface, and destroying it tears the surface down.
 * Each of these updates isGLContextDestroy, and destruction also fires any registered destroy
 * callback. Per-frame work depends on cameraEnable and effectEnable, which are toggled from
 * outside.
 */
package com.dorbetia.rtc.impl.tencent

import com.dorbetia.library.log.L
import com.dorbetia.live.faceunity.FURenderer
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

class TrtcVideoProcessListener : TRTCCloudListener.TRTCVideoFrameListener {

    /* 渲染上下文是否被销毁 */
    var isGLContextDestroy: Boolean = true
    /**
     * Invoked from onGLContextDestory after FaceUnity teardown and before isGLContextDestroy is
     * set to true.
     */
    var onGLContextDestroyCallback: (() -> Unit)? = null

    /* 视频渲染处理器 */
    private val fuRender: FURenderer get() = FURenderer.instance

    fun enableEffect(enable: Boolean) {
        L.d(TAG) { "enableEffect: ${if (enable) "开启" else "关闭"}美颜特效" }
        this.effectEnable = enable
    }

    /* 启用美颜效果 */
    private var effectEnable = false

    fun enableCamera(enable: Boolean) {
        L.d(TAG) { "enableCamera: ${if (enable) "开启" else "关闭"}摄像头" }
        this.cameraEnable = enable
    }

    /* 启用摄像头 */
    private var cameraEnable = false

    companion object {
        private const val TAG = "TrtcVideoProcessListener"
    }

    override fun onGLContextCreated() {
        L.d(TAG) { "onGLContextCreated: 初始化 FaceUnity 渲染环境" }
        fuRender.onSurfaceCreated()
        L.d(TAG) { "onGLContextCreated: 初始化 FaceUnity 完成" }
        // Set only after FaceUnity initialization returns, so the flag stays true if
        // onSurfaceCreated throws.
        this.isGLContextDestroy = false
    }

    override fun onProcessVideoFrame(
        srcFrame: TRTCCloudDef.TRTCVideoFrame?,
        dstFrame: TRTCCloudDef.TRTCVideoFrame?
    ): Int {
        // Every path returns 0. Bypassed frames pass the source texture through to dstFrame.
        if (!cameraEnable) return 0
        if (!effectEnable) {
            srcFrame?.texture?.let { dstFrame?.texture?.textureId = it.textureId }
            return 0
        }
        val srcTexFrame = srcFrame?.texture ?: return 0
        val textureId = srcTexFrame.textureId
        val width = srcFrame.width
        val height = srcFrame.height
        // An invalid texture or size leaves dstFrame untouched, unlike the other bypass paths.
        if (textureId <= 0 || width <= 0 || height <= 0) return 0

        // 检查 aiProcessor 是否已加载完成
        if (!fuRender.isAIProcessorLoaded()) {
            L.w(TAG) { "onProcessVideoFrame: aiProcessor 未加载完成，跳过视频帧处理" }
            dstFrame?.texture?.textureId = textureId
            return 0
        }

        // FaceUnity renders from the camera texture, and the returned texture id becomes the
        // output frame.
        val newTextureId = fuRender.onDrawTextureFrame(textureId, width, height, false)
        dstFrame?.texture?.textureId = newTextureId
        return 0
    }

    override fun onGLContextDestory() {
        L.d(TAG) { "onGLContextDestory: 销毁 FaceUnity 渲染环境" }
        fuRender.onSurfaceDestroyed()
        // Runs after FaceUnity has released its surface, so a waiter is resumed only once teardown
        // is done.
        onGLContextDestroyCallback?.invoke()
        this.isGLContextDestroy = true
    }
}
