/*
 * Implements the push service. It sends raw frames captured by the RTC manager to RenderManager
 * and opens the face effect and beauty preview dialogs. Both dialog methods switch the FaceUnity
 * camera on before showing the dialog and switch it off from the dialog's dismiss callback, so
 * each opening is paired with one closing.
 */
package com.dorbetia.live.push

import android.content.Context

import com.dorbetia.live.push.base.widget.IFaceUnityPreviewDialog
import com.dorbetia.live.push.manager.RenderManager
import com.dorbetia.live.push.ui.FaceUnityPreviewDialog
import com.dorbetia.live.push.ui.FuEffectPreviewDialog
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.rtc.callback.IRtcCaptureVideoFrameCallback

import java.nio.ByteBuffer

class LivePushServiceImpl : ILivePushService {

    override fun onInit() {
        super.onInit()
    }

    /**
     * Installs this callback on the RTC manager; each frame's buffer, type, size and mirroring
     * flag reach RenderManager unchanged.
     */
    override fun initVideoRenderCallback() {
        LiveRoomRtcManager.setCaptureVideoFrameCallback(object : IRtcCaptureVideoFrameCallback {
            override fun onCapturedVideoFrameRawData(
                buffer: ByteBuffer,
                type: IRtcCaptureVideoFrameCallback.FrameType,
                width: Int,
                height: Int,
                flipX: Boolean
            ) {
                RenderManager.onVideoRender(buffer, type, width, height, flipX)
            }
        })
    }

    override fun showFaceuEffectPreviewDialog(context: Context) {
        // Turned on here and turned off again by the dismiss listener below.
        LiveRoomRtcManager.enableCameraForFaceUnity(true)
        val dialog = FuEffectPreviewDialog.create()
        dialog.show(context)
        dialog.listener = object : IFaceUnityPreviewDialog.Listener {
            override fun onShow() {

            }

            override fun onDismiss() {
                LiveRoomRtcManager.enableCameraForFaceUnity(false)
            }
        }
    }

    override fun showFaceuBeautifyPreviewDialog(context: Context) {
        LiveRoomRtcManager.enableCameraForFaceUnity(true)
        val dialog = FaceUnityPreviewDialog.create()
        dialog.show(context)
        dialog.listener = object : IFaceUnityPreviewDialog.Listener {
            override fun onShow() {

            }

            override fun onDismiss() {
                LiveRoomRtcManager.enableCameraForFaceUnity(false)
            }
        }
    }
}
