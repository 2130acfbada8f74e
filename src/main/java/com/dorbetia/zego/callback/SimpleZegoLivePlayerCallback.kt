/*
 * An open base class that implements every method of IZegoLivePlayerCallback2 with an empty body,
 * so a subclass overrides only the player events it needs and every other event is ignored. It
 * fits ZegoLivePlayerCallbackHelper.addCallback, which passes per-stream events on to such a
 * listener.
 */
package com.dorbetia.zego.callback

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2
import com.zego.zegoliveroom.entity.ZegoPlayStats
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality

/**
 * An instance used without subclassing discards every event, because each override just returns.
 */
open class SimpleZegoLivePlayerCallback : IZegoLivePlayerCallback2 {
    override fun onVideoSizeChangedTo(streamID: String, width: Int, height: Int) {

    }

    override fun onPlayStateUpdate(stateCode: Int, streamID: String) {

    }

    override fun onPlayQualityUpdate(streamID: String, sq: ZegoPlayStreamQuality) {

    }

    /**
     * ZegoLivePlayerCallbackHelper leaves this method, onRecvEndJoinLiveCommand and
     * onPlayStatsUpdate empty instead of forwarding them, so a subclass registered through that
     * helper never receives these three.
     */
    override fun onInviteJoinLiveRequest(seq: Int, fromUserID: String?, fromUserName: String?, roomID: String?) {

    }

    override fun onRecvEndJoinLiveCommand(fromUserID: String?, fromUserName: String?, roomID: String?) {

    }

    override fun onRemoteCameraStatusUpdate(streamID: String, status: Int, reason: Int) {

    }

    override fun onRemoteMicStatusUpdate(streamID: String, status: Int, reason: Int) {

    }

    override fun onRemoteSpeakerStatusUpdate(streamID: String, status: Int, reason: Int) {

    }

    override fun onRecvRemoteAudioFirstFrame(streamID: String) {

    }

    override fun onRecvRemoteVideoFirstFrame(streamID: String) {

    }

    override fun onRenderRemoteVideoFirstFrame(streamID: String) {

    }

    override fun onVideoDecoderError(codecID: Int, errorCode: Int, streamID: String) {

    }

    override fun onPlayVideoSuperResolutionUpdate(streamID: String, state: Int, errorCode: Int) {

    }

    override fun onPlayStatsUpdate(stats: ZegoPlayStats) {

    }

}
