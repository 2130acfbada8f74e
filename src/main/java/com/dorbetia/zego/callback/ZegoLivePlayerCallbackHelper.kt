/*
 * Routes the SDK's single player callback to per-stream listeners. A private
 * IZegoLivePlayerCallback2 object looks up each event's stream ID in callbackMap and calls the
 * listener stored there, dropping events for unregistered streams. addCallback stores a listener
 * and installs that router on ZegoIniter.zegoLiveRoom the first time. removeCallback(streamId)
 * drops a listener and sets the SDK callback to null once the map is empty. isSetCallback records
 * whether the router is currently installed.
 */
package com.dorbetia.zego.callback

import android.util.ArrayMap
import com.dorbetia.zego.ZegoIniter
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2
import com.zego.zegoliveroom.entity.ZegoPlayStats
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality
import java.util.concurrent.atomic.AtomicBoolean

object ZegoLivePlayerCallbackHelper {

    /**
     * Holds one listener per stream ID; adding a second listener for the same ID replaces the
     * first.
     */
    private val callbackMap = ArrayMap<String, IZegoLivePlayerCallback2>()
    /**
     * True while the router is set on the SDK; it changes only through compareAndSet, so repeated
     * install or clear calls are no-ops.
     */
    private val isSetCallback = AtomicBoolean(false)

    // Single SDK-level callback that forwards each event to the callback registered for its stream
    private val callback = object : IZegoLivePlayerCallback2 {
        override fun onRemoteCameraStatusUpdate(streamID: String, status: Int, reason: Int) {
            callbackMap[streamID]?.onRemoteCameraStatusUpdate(streamID, status, reason)
        }

        override fun onRemoteMicStatusUpdate(streamID: String, status: Int, reason: Int) {
            callbackMap[streamID]?.onRemoteMicStatusUpdate(streamID, status, reason)
        }

        override fun onRemoteSpeakerStatusUpdate(streamID: String, status: Int, reason: Int) {
            callbackMap[streamID]?.onRemoteSpeakerStatusUpdate(streamID, status, reason)
        }

        override fun onRecvRemoteAudioFirstFrame(streamID: String) {
            callbackMap[streamID]?.onRecvRemoteAudioFirstFrame(streamID)
        }

        override fun onRecvRemoteVideoFirstFrame(streamID: String) {
            callbackMap[streamID]?.onRecvRemoteVideoFirstFrame(streamID)
        }

        override fun onRenderRemoteVideoFirstFrame(streamID: String) {
            callbackMap[streamID]?.onRenderRemoteVideoFirstFrame(streamID)
        }

        override fun onVideoDecoderError(codecID: Int, errorCode: Int, streamID: String) {
            callbackMap[streamID]?.onVideoDecoderError(codecID, errorCode, streamID)
        }

        override fun onPlayVideoSuperResolutionUpdate(streamID: String, state: Int, errorCode: Int) {
            callbackMap[streamID]?.onPlayVideoSuperResolutionUpdate(streamID, state, errorCode)
        }

        override fun onPlayStateUpdate(stateCode: Int, streamID: String) {
            callbackMap[streamID]?.onPlayStateUpdate(stateCode, streamID)
        }

        override fun onPlayQualityUpdate(streamID: String, sq: ZegoPlayStreamQuality) {
            callbackMap[streamID]?.onPlayQualityUpdate(streamID, sq)
        }

        override fun onVideoSizeChangedTo(streamID: String, width: Int, height: Int) {
            callbackMap[streamID]?.onVideoSizeChangedTo(streamID, width, height)
        }

        // These three events carry no stream ID to look up, so they are dropped and never reach
        // any per-stream listener.
        override fun onInviteJoinLiveRequest(seq: Int, fromUserID: String?, fromUserName: String?, roomID: String?) {

        }

        override fun onRecvEndJoinLiveCommand(fromUserID: String?, fromUserName: String?, roomID: String?) {

        }

        override fun onPlayStatsUpdate(stats: ZegoPlayStats) {

        }

    }

    private fun setCallback() {
        // Only the call that flips false to true installs the router; a later call sees true and
        // returns without touching the SDK.
        if (!isSetCallback.compareAndSet(false, true)) return
        ZegoIniter.zegoLiveRoom.setZegoLivePlayerCallback(callback)
    }

    private fun removeCallback() {
        // Only the call that flips true to false clears the SDK callback, so a second clear does
        // nothing.
        if (!isSetCallback.compareAndSet(true, false)) return
        ZegoIniter.zegoLiveRoom.setZegoLivePlayerCallback(null)
    }

    fun addCallback(streamId: String, callback: IZegoLivePlayerCallback2) {
        callbackMap[streamId] = callback
        // The get() check is a shortcut; setCallback's compareAndSet still stops a double install.
        if (!isSetCallback.get()) setCallback()
    }

    fun removeCallback(streamId: String) {
        if (callbackMap.containsKey(streamId)) callbackMap.remove(streamId)
        // Example: with streams A and B registered, removing A leaves the router installed;
        // removing B then empties the map and the SDK player callback is set to null.
        if (callbackMap.isEmpty() && isSetCallback.get()) removeCallback()
    }

}
