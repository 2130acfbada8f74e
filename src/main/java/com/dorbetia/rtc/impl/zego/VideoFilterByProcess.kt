package com.dorbetia.rtc.impl.zego

import com.dorbetia.library.log.L
import com.dorbetia.live.faceunity.FURenderer
import com.dorbetia.rtc.callback.IRtcCaptureVideoFrameCallback
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler
import im.zego.zegoexpress.constants.ZegoPublishChannel

/**
 * Custom video pre-processing of both publish channels: FaceUnity's render environment lives from
 * the first channel's onStart to the last channel's onStop, the same span as the engine's GL
 * context. onStopCallback runs once processing has stopped on every channel.
 */
class VideoFilterByProcess(
    private val fuRenderer: FURenderer
) : IZegoCustomVideoProcessHandler() {

    /**
     * Gets the captured frames; set through ZegoRtcImpl.setCaptureVideoFrameCallback.
     */
    @Volatile
    var callback: IRtcCaptureVideoFrameCallback? = null

    /**
     * True while no channel is processing, which is also the state before the first onStart.
     */
    @Volatile
    var hasStop: Boolean = true
        private set

    /**
     * Runs after the last channel stopped; waitDestroyGLContext sets it while waiting.
     */
    @Volatile
    var onStopCallback: Runnable? = null

    private val startedChannels = HashSet<ZegoPublishChannel>()

    override fun onStart(channel: ZegoPublishChannel) {
        L.d(TAG) { "onStart: channel=$channel" }
        val first = synchronized(startedChannels) {
            val wasEmpty = startedChannels.isEmpty()
            startedChannels.add(channel)
            wasEmpty
        }
        if (first) {
            hasStop = false
            fuRenderer.onSurfaceCreated()
        }
    }

    override fun onStop(channel: ZegoPublishChannel) {
        L.d(TAG) { "onStop: channel=$channel" }
        val last = synchronized(startedChannels) {
            startedChannels.remove(channel) && startedChannels.isEmpty()
        }
        if (last) {
            fuRenderer.onSurfaceDestroyed()
            hasStop = true
            onStopCallback?.run()
        }
    }

    companion object {
        private const val TAG = "VideoFilterByProcess"
    }
}
