/*
 * Creates the face-effect dialogs, bridges rendered frames from LivePushHolder into RenderManager,
 * and requests the beauty bundle list. initVideoRenderCallback registers through LivePushHolder,
 * so it only has an effect after LivePushHolder.setInstance has installed a delegate.
 */
package com.dorbetia.live.push

import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.base.PushHelper2
import com.dorbetia.live.push.base.VideoFrame
import com.dorbetia.live.push.base.widget.IFaceUnityPreviewDialog
import com.dorbetia.live.push.manager.RenderManager
import com.dorbetia.live.push.ui.FaceUnityPreviewDialog
import com.dorbetia.live.push.ui.FuEffectPreviewDialog
import com.dorbetia.live.push.viewmodel.PkBundleModel
import com.dorbetia.rtc.callback.IRtcCaptureVideoFrameCallback.FrameType
import java.nio.ByteBuffer

class PushHelper2Impl :PushHelper2 {

    companion object {
        const val TAG = "PushHelper2Impl"
    }

    override fun createFuBeautify(): IFaceUnityPreviewDialog {
        return FaceUnityPreviewDialog.create()
    }

    override fun createFuEffect(): IFaceUnityPreviewDialog {
        // The cast throws ClassCastException if the created dialog does not implement
        // IFaceUnityPreviewDialog.
        return FuEffectPreviewDialog.create() as IFaceUnityPreviewDialog
    }

    override fun initVideoRenderCallback() {
        LivePushHolder.setVideoRenderCallback(object : PushHelper.VideoRenderCallback {
            override fun onVideoRender(byteBuffers: Array<ByteBuffer>, width: Int, height: Int) {
                // Only the first buffer is used, tagged RGBA and never mirrored.
                RenderManager.onVideoRender(byteBuffers[0], FrameType.RGBA, width, height, false)
            }

            override fun onVideoNV21Render(videoFrame: VideoFrame) {
                // ByteBuffer.wrap shares the frame's byte array rather than copying it; the mirror
                // flag comes from the frame.
                RenderManager.onVideoRender(ByteBuffer.wrap(videoFrame.data), FrameType.NV21, videoFrame.width, videoFrame.height, videoFrame.mirror)
            }

        })
    }
    // 请求后台下发的美颜bundle列表
    override fun getBeautyList(checkDownload: Boolean) {
        // A new PkBundleModel is built on each call.
        PkBundleModel().getBeautyList(checkDownload)
    }
}
