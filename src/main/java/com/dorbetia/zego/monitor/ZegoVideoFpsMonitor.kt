/*
 * Watches the rendered frame rate of one pulled Zego stream and decides when playback is stuck and
 * when it has recovered. onStart registers a quality callback for the stream, and each update is
 * rounded to an fps sample and fed to a two-state machine. In NORMAL, low samples are counted
 * inside a timed window posted to a main-thread handler; when the window expires, a count above
 * the threshold goes to the listener, and a true answer moves the state to STUCK. In STUCK,
 * samples are averaged over elapsed time until the average is high enough, which returns the state
 * to NORMAL. onStop unregisters the callback and cancels any pending window.
 */
package com.dorbetia.zego.monitor

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.PullStreamConfig
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.player.api.callback.OnFpsCallback
import com.dorbetia.zego.callback.SimpleZegoLivePlayerCallback
import com.dorbetia.zego.callback.ZegoLivePlayerCallbackHelper
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality

class ZegoVideoFpsMonitor(
    var fpsCallback: OnFpsCallback?
) {

    /**
     * Thresholds and window lengths come from the shared pull-stream config, read once when the
     * monitor is constructed.
     */
    private val config: PullStreamConfig =
        SysProperties.pullStreamConfig.get() as PullStreamConfig
    @Volatile
    private var state = State.NORMAL
    @Volatile
    private var isStop = false
    @Volatile
    private var isFirstStart = true

    private var listener: Listener? = null
    private var stuckCount = 0
    private var newestVKbps = 0.0
    private var startRecoverTime = 0L
    private var recoverFps = 0
    private var streamId: String = ""

    private enum class State {
        NORMAL,
        STUCK
    }

    /**
     * Window expiry is delivered on the main looper, so onStopStuckMonitor always runs on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == MSG_STUCK_MONITOR) {
            onStopStuckMonitor()
        }
        true
    }

    interface Listener {
        fun onFpsStuck(stuckCount: Int, vKbps: Double): Boolean
        fun onFpsRecover()
    }

    private fun onFps(fps: Int) {
        when (state) {
            State.NORMAL -> {
                monitorStuck(fps)
            }
            State.STUCK -> {
                monitorRecover(fps)
            }
        }
    }

    private fun monitorStuck(fps: Int) {
        L.info(TAG, "monitorStuck: $fps")
        var stuckReason = ""
        // A pending message means a window is already open, so a low sample only adds to the
        // count. Without one, the first low sample opens a window, which resets the count to zero
        // before it is incremented to 1.
        if (handler.hasMessages(MSG_STUCK_MONITOR)) {
            if (fps < config.minFps) {
                stuckReason = "fps < config.minFps"
                stuckCount++
            }
        } else {
            //if not monitoring,start monitoring
            if (fps < config.minFps) {
                stuckReason = "fps < config.minFps"
                startStuckMonitor()
                stuckCount++
            }
        }

        // Every sample is reported, carrying a reason only when it was below minFps.
        fpsCallback?.onFps(fps, null, stuckReason)
    }

    private fun monitorRecover(fps: Int) {
        L.info(TAG, "monitorRecover: $fps")
        val now = SystemClock.elapsedRealtime()
        if (this.startRecoverTime == 0L) {
            this.startRecoverTime = now
            recoverFps = 0
        }
        fpsCallback?.onFps(fps, null, "")
        recoverFps += fps
        val liveTime = now - this.startRecoverTime
        // Example: with recoverMinTime 2 and recoverMaxTime 5 seconds, samples summing to 60 over
        // 3000 ms give 60*1000/3000 = 20, which counts as recovered if recoverMinFps is 20 or
        // less. Past 5000 ms the window restarts without a verdict.
        if (liveTime >= config.recoverMaxTime * 1000) {
            //reset recover fps
            this.startRecoverTime = now
            recoverFps = 0
        } else if (liveTime >= config.recoverMinTime * 1000) {
            val averageFps = (recoverFps * 1000f / liveTime).toInt()
            L.info(TAG, "averageFps: $averageFps")
            if (averageFps >= config.recoverMinFps) {
                // The recovery window is cleared, so a later stuck phase starts a fresh one.
                state = State.NORMAL
                this.startRecoverTime = 0
                recoverFps = 0
                L.info(TAG, "onFpsRecover")
                listener?.onFpsRecover()
            }
        }
    }

    private fun startStuckMonitor() {
        // Any earlier pending window is cancelled before the new one is posted monitorCountDown
        // seconds ahead.
        handler.removeMessages(MSG_STUCK_MONITOR)
        stuckCount = 0
        handler.sendEmptyMessageDelayed(MSG_STUCK_MONITOR, config.monitorCountDown * 1000L)
    }

    private fun onStopStuckMonitor() {
        LogManager.d(TAG) {
            "onStopStuckMonitor: stuckCount=${stuckCount}," +
                    " config.stuckCountThreshold=${config.stuckCountThreshold}"
        }
        // The count must strictly exceed the threshold; with a threshold of 3, four low samples in
        // one window are needed. The count is reset whatever the listener answers.
        if (stuckCount > config.stuckCountThreshold) {
            if (listener?.onFpsStuck(stuckCount, newestVKbps) == true) {
                state = State.STUCK
                LogManager.d(TAG) {
                    "onStopStuckMonitor: state=STUCK"
                }
            }
        }
        stuckCount = 0
    }

    /**
     * Registers the quality callback for this stream and resets the state to NORMAL, cancelling
     * any pending window. stuckCount and the recovery sums are left as they were.
     */
    fun onStart(streamId: String, listener: Listener) {
        this.listener = listener
        ZegoLivePlayerCallbackHelper.addCallback(streamId, zegoQualityCallback)
        this.streamId = streamId
        isStop = false
        isFirstStart = true
        state = State.NORMAL
        handler.removeCallbacksAndMessages(null)
    }

    fun onStop() {
        ZegoLivePlayerCallbackHelper.removeCallback(streamId)
        this.streamId = ""
        listener = null
        isStop = true
        isFirstStart = false
        handler.removeCallbacksAndMessages(null)
    }

    private val zegoQualityCallback = object : SimpleZegoLivePlayerCallback() {
        override fun onPlayQualityUpdate(streamID: String, sq: ZegoPlayStreamQuality) {
            newestVKbps = sq.vkbps
            // Adding 0.5 before truncating rounds a non-negative fps to the nearest integer; for
            // example, 14.6 becomes 15.
            val vrndFps = (sq.vrndFps + 0.5).toInt()
            onFps(vrndFps)
        }
    }

    companion object {
        private const val TAG = "BzVideoFpsMonitor"
        private const val MSG_STUCK_MONITOR = 19
    }
}
