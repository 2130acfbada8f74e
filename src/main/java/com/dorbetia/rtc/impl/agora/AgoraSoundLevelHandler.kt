/*
 * Turns the engine's volume-indication callbacks into a shared flow of sound-level events for the
 * local publisher and for a set of registered remote users. Capture start/stop and remote
 * add/remove all drive one monitor switch. Monitoring starts on the first start or add. It stops
 * only once no publish ID is held and no remote uid is registered, or on clear(). While it is on,
 * each reported level is emitted from a coroutine in roomScope.
 */
package com.dorbetia.rtc.impl.agora

import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.api.data.RtcSoundLevelEvent
import io.agora.rtc2.RtcEngineEx
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AgoraSoundLevelHandler(
    private val engine: RtcEngineEx,
    private val eventHandler: AgoraEventHandler,
    private val roomScope: CoroutineScope,
) {

    /**
     * Guards the monitor switch: compareAndSet lets only the first start install the handlers and
     * only the first stop remove them, so repeated calls do nothing.
     */
    private val isStart = AtomicBoolean(false)
    val soundLevelEvent = MutableSharedFlow<RtcSoundLevelEvent>()

    private var publishResID: RtcID? = null
    internal val remoteUidSet: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    fun startCapture(rtcID: RtcID) {
        publishResID = rtcID
        startMonitor()
    }

    fun stopCapture() {
        publishResID = null
        // While remote uids are still registered the monitor keeps running, and local levels are
        // then reported with uid 0.
        if (remoteUidSet.isEmpty()) {
            stopMonitor()
        }
    }

    fun addRemoteUid(uid: Int) {
        // A uid of 0 is not stored, but monitoring is still started.
        if (uid != 0) {
            remoteUidSet.add(uid)
        }
        startMonitor()
    }

    fun removeRemoteUid(uid: Int) {
        remoteUidSet.remove(uid)
        if (remoteUidSet.isEmpty() && publishResID == null) {
            stopMonitor()
        }
    }

    fun clear() {
        remoteUidSet.clear()
        publishResID = null
        stopMonitor()
    }

    private fun startMonitor() {
        val start = isStart.compareAndSet(false, true)
        if (!start) return
        // stopMonitor makes the same call with 0 in place of 500 to switch reporting back off.
        engine.enableAudioVolumeIndication(500, 3, false)
        eventHandler.onCapturedSoundLevelUpdate = { soundLevel ->
            val level = soundLevel.toFloat()
            roomScope.launch(Dispatchers.Default) {
                // emit suspends, so each callback launches a coroutine on Dispatchers.Default;
                // publishResID is read when the coroutine runs, giving 0 once stopCapture has
                // cleared it.
                soundLevelEvent.emit(RtcSoundLevelEvent(publishResID?.uid ?: 0, level, true))
            }
        }
        eventHandler.onRemoteSoundLevelUpdate = {
            roomScope.launch(Dispatchers.Default) {
                it?.let { sparseArray ->
                    for (i in 0 until sparseArray.size()) {
                        val uid = sparseArray.keyAt(i)
                        val soundLevel = sparseArray.valueAt(i)
                        // Levels for uids that were not added through addRemoteUid are dropped.
                        if (remoteUidSet.contains(uid)) {
                            soundLevelEvent.emit(RtcSoundLevelEvent(uid, soundLevel.toFloat(), false))
                        }
                    }
                }
            }
        }
    }

    private fun stopMonitor() {
        val stop = isStart.compareAndSet(true, false)
        if (!stop) return
        engine.enableAudioVolumeIndication(0, 3, false)
        eventHandler.onCapturedSoundLevelUpdate = null
        eventHandler.onRemoteSoundLevelUpdate = null
    }
}
