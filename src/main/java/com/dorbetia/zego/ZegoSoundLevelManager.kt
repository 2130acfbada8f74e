/*
 * Routes sound-level reports from the Zego monitor singleton to one listener per stream ID, and
 * starts or stops that monitor around the listener set. Adding a listener starts the monitor if it
 * is off. Removing the last one stops it, and stopping also drops every listener. The isStart flag
 * guards start and stop, so repeated calls do nothing. Batch reports and capture reports both look
 * up the same map.
 */
package com.dorbetia.zego

import android.util.ArrayMap
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor
import java.util.concurrent.atomic.AtomicBoolean

object ZegoSoundLevelManager {
    private const val TAG = "ZegoSoundLevelManager"
    interface SoundLevelCallback {
        fun onSoundLevelUpdate(streamId: String, soundLevel: Float)
    }

    /**
     * compareAndSet lets start and stop act only on a real false→true or true→false change, so two
     * start calls set the callback and start the monitor once.
     */
    private val isStart = AtomicBoolean(false)
    /**
     * Keyed by stream ID, so adding a second callback for the same ID replaces the first.
     */
    private val soundCallbackMap = ArrayMap<String, SoundLevelCallback>()
    private val zegoCallback = object: IZegoSoundLevelCallback {
        override fun onSoundLevelUpdate(zegoSoundLevelInfos: Array<out ZegoSoundLevelInfo>) {
            for (soundLevelInfo in zegoSoundLevelInfos) {
                // A report with no stream ID, or with no registered listener, is skipped and the
                // loop goes on to the next one.
                val streamId = soundLevelInfo.streamID?: continue
                val callback = soundCallbackMap[streamId]?: continue
                callback.onSoundLevelUpdate(streamId, soundLevelInfo.soundLevel)
            }
        }

        override fun onCaptureSoundLevelUpdate(zegoSoundLevelInfo: ZegoSoundLevelInfo) {
            val streamId = zegoSoundLevelInfo.streamID?: return
            val callback = soundCallbackMap[streamId]?: return
            callback.onSoundLevelUpdate(streamId, zegoSoundLevelInfo.soundLevel)
        }
    }

    private fun log(msg: String) {
    }

    fun startSoundLevelMonitor() {
        if (!isStart.compareAndSet(false, true)) {
            return
        }
        log("startSoundLevelMonitor")
        ZegoSoundLevelMonitor.getInstance().setCallback(zegoCallback)
        ZegoSoundLevelMonitor.getInstance().start()
    }

    fun stopSoundLevelMonitor() {
        if (!isStart.compareAndSet(true, false)) {
            return
        }
        log("stopSoundLevelMonitor")
        ZegoSoundLevelMonitor.getInstance().stop()
        // Because the map is cleared here, listeners added before a stop must be added again, and
        // a later add restarts the monitor.
        soundCallbackMap.clear()
    }

    fun addSoundLevelCallback(streamId: String, callback: SoundLevelCallback) {
        log("addSoundLevelCallback, streamId=$streamId")
        soundCallbackMap[streamId] = callback
        // The first registration starts the monitor, and startSoundLevelMonitor's own
        // compareAndSet stops a second caller from starting it again.
        if (!isStart.get()) {
            startSoundLevelMonitor()
        }
    }

    fun removeSoundLevelCallback(streamId: String) {
        log("removeSoundLevelCallback, streamId=$streamId")
        // Only a removal that actually empties the map stops the monitor. Removing an unknown ID
        // leaves the monitor running.
        if (soundCallbackMap.containsKey(streamId)) {
            soundCallbackMap.remove(streamId)
            if (soundCallbackMap.isEmpty() && isStart.get()) {
                stopSoundLevelMonitor()
            }
        }
    }
}
