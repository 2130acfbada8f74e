/*
 * Turns the engine's sound level monitor on while local capture or any remote stream needs it, and
 * off once neither does. startMonitor installs callbacks on the event handler that re-emit each
 * level as an RtcSoundLevelEvent on soundLevelEvent, from coroutines launched in roomScope on
 * Dispatchers.Default; stopMonitor removes them. isStart turns repeated starts or stops into
 * no-ops. clear drops all state and stops regardless.
 */
package com.dorbetia.rtc.impl.zego

import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.api.data.RtcSoundLevelEvent
import im.zego.zegoexpress.ZegoExpressEngine
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Desc: 同时管理本地采集与远端流的SoundLevel更新
 */
class ZegoSoundLevelHandler(
    private val engine: ZegoExpressEngine,
    private val eventHandler: ZegoEventHandler,
    private val roomScope: CoroutineScope
) {

    /**
     * Non-null while local capture is active; its uid tags captured-level events.
     */
    private var publishResID: RtcID? = null
    internal val remoteStreamSet: MutableSet<String> = mutableSetOf()
    private val isStart = AtomicBoolean(false)

    val soundLevelEvent = MutableSharedFlow<RtcSoundLevelEvent>()

    fun startCapture(rtcID: RtcID) {
        publishResID = rtcID
        startMonitor()
    }

    fun stopCapture() {
        publishResID = null
        // The monitor stays on while any remote stream is still tracked.
        if (remoteStreamSet.isEmpty()) {
            stopMonitor()
        }
    }

    fun addRemoteStream(streamID: String) {
        if (streamID.isNotEmpty()) {
            remoteStreamSet.add(streamID)
        }
        // Runs even for an empty streamID, so the monitor starts without adding an entry.
        startMonitor()
    }

    fun removeRemoteStream(streamID: String) {
        remoteStreamSet.remove(streamID)
        if (remoteStreamSet.isEmpty() && publishResID == null) {
            stopMonitor()
        }
    }

    fun clear() {
        remoteStreamSet.clear()
        publishResID = null
        stopMonitor()
    }

    private fun startMonitor() {
        // Only the false-to-true transition proceeds, so callbacks are not registered twice.
        if (!isStart.compareAndSet(false, true)) {
            return
        }
        // Levels are reported every 500 ms.
        engine.startSoundLevelMonitor(500)
        eventHandler.onCapturedSoundLevelUpdate = { soundLevel ->
            val f = soundLevel.toFloat()
            roomScope.launch(Dispatchers.Default) {
                // publishResID is read when the coroutine runs, so a level arriving after
                // stopCapture is reported with uid 0.
                soundLevelEvent.emit(RtcSoundLevelEvent(publishResID?.uid ?: 0, f, true))
            }
        }
        eventHandler.onRemoteSoundLevelUpdate = { soundLevelMap ->
            roomScope.launch(Dispatchers.Default) {
                if (soundLevelMap == null) {
                    return@launch
                }
                // Streams with no entry or no uid in streamRtcIDMap are dropped.
                soundLevelMap.forEach { (key: String, value: Float) ->
                    eventHandler.streamRtcIDMap[key]?.uid?.let { uid ->
                        soundLevelEvent.emit(RtcSoundLevelEvent(uid, value, false))
                    }
                }
            }
        }
    }

    private fun stopMonitor() {
        if (!isStart.compareAndSet(true, false)) {
            return
        }
        engine.stopSoundLevelMonitor()
        eventHandler.onCapturedSoundLevelUpdate = null
        eventHandler.onRemoteSoundLevelUpdate = null
    }

}
