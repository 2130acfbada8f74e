/*
 * Plays one CDN-only stream at a time through the Zego engine. It exposes event flows that are
 * supplied from outside. start records the ID, derives a per-instance stream ID, registers it,
 * then begins playback. stop undoes those registrations, and release also forgets the ID and view.
 */
package com.dorbetia.rtc.impl.zego

import android.view.TextureView

import androidx.collection.ArrayMap

import com.dorbetia.library.log.L
import com.dorbetia.rtc.api.IRtcLivePlayer
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.api.data.RtcMediaSideInfo
import com.dorbetia.rtc.api.data.RtcPlayStreamEvent
import com.dorbetia.rtc.api.data.RtcSoundLevelEvent

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCDNConfig
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoPlayerConfig

import kotlinx.coroutines.flow.SharedFlow

class ZegoLiveStreamPlayer(
    private val engine: ZegoExpressEngine,
    private val streamRtcIDMap: ArrayMap<String, RtcID>,
    private val soundLevelHandler: ZegoSoundLevelHandler,
    override val mediaSideInfoEvent: SharedFlow<RtcMediaSideInfo>,
    //External flow
    playStreamEvent: SharedFlow<RtcPlayStreamEvent>,
) : IRtcLivePlayer {
    override val playStreamEvent: SharedFlow<RtcPlayStreamEvent> = playStreamEvent
    override val soundLevelEvent: SharedFlow<RtcSoundLevelEvent>
        get() = soundLevelHandler.soundLevelEvent

    override val isPlaying: Boolean
        get() = true

    private var view: TextureView? = null
    private var isFillMode: Boolean = false
    private var currId: RtcID? = null
    override fun start(id: RtcID, url: String) {
        log { "start, id=$id, url=$url" }
        currId = id
        val streamId = getStreamId() ?: return
        // The shared map links the derived stream ID back to this RtcID; stop removes the entry.
        streamRtcIDMap[streamId] = id
        val config = ZegoPlayerConfig().apply {
            resourceMode = ZegoStreamResourceMode.ONLY_CDN
            cdnConfig = ZegoCDNConfig().apply { this.url = url }
        }
        soundLevelHandler.addRemoteStream(streamId)
        // A view set earlier through setView renders with aspect fill or fit. Without a view, the
        // stream plays with no canvas.
        view?.let {
            engine.startPlayingStream(streamId,
                ZegoCanvas(it).apply {
                    viewMode = if (isFillMode) ZegoViewMode.ASPECT_FILL else ZegoViewMode.ASPECT_FIT
                },
                config)
        } ?: run {
            engine.startPlayingStream(streamId, config)
        }
    }

    private fun getStreamId(): String? {
        val id = currId ?: return null
        // Appending this object's hash code separates players of the same stream; streamID "abc"
        // with hash 1234 gives "abc_1234".
        return "${id.streamID}_${hashCode()}"
    }

    override fun setView(view: TextureView?, fill: Boolean) {
        log { "setView, view=$view, fill=$fill" }
        this.view = view
        this.isFillMode = fill
    }

    override fun setVolume(volume: Int) {
        log { "setVolume, volume=$volume" }
        // Does nothing before start or after release, when there is no current ID.
        engine.setPlayVolume(getStreamId() ?: return, volume)
    }

    override fun stop() {
        log { "stop" }
        // currId is kept, so setVolume still targets this stream ID afterward.
        val streamId = getStreamId() ?: return
        soundLevelHandler.removeRemoteStream(streamId)
        streamRtcIDMap.remove(streamId)
        engine.stopPlayingStream(streamId)
    }

    override fun release() {
        log { "release" }
        // stop runs before currId is cleared, because getStreamId needs the ID to undo the
        // registrations.
        stop()
        currId = null
        view = null
    }

    private fun log(message: () -> String) {
        L.d(TAG, message)
    }

    companion object {
        private const val TAG = "ZegoLiveStreamPlayer"
    }
}
