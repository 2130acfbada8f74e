/*
 * Binds a remote stream to a view or detaches it. A non-null texture view starts playing the
 * stream's RTC-only source into an aspect-fill canvas. A null view deletes the canvas for that
 * stream ID without calling stopPlayingStream.
 */
package com.dorbetia.rtc.impl.zego

import android.view.TextureView

import com.dorbetia.rtc.api.data.RtcID

import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.constants.ZegoViewUpdateType
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoPlayerConfig

class SetPlayStreamViewTask(
    private val textureView: TextureView?,
    private val impl: ZegoRtcImpl,
    private val id: RtcID
) {
    fun invoke() {
        if (textureView != null) {
            val config = ZegoPlayerConfig()
            // Limits the playback source to RTC.
            config.resourceMode = ZegoStreamResourceMode.ONLY_RTC
            val canvas = ZegoCanvas(textureView)
            // Keeps the frame's aspect ratio and crops it to fill the view.
            canvas.viewMode = ZegoViewMode.ASPECT_FILL
            impl.engine.startPlayingStream(
                id.streamID,
                canvas,
                config
            )
        } else {
            impl.engine.setPlayingCanvas(id.streamID, ZegoViewUpdateType.DELETE, null)
        }
    }
}
