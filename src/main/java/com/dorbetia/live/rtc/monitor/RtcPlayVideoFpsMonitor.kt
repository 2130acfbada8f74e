/*
 * Judges from the render frame rate of one RTC user's stream when playback is stuck and when it
 * has recovered. onStart collects playStreamQualityEvent on an IO coroutine, keeps the latest
 * video kbps and posts each rounded fps to a main-looper handler, so onFps and the state changes
 * run on the main thread. In NORMAL, a low fps opens a window of monitorCountDown seconds. When
 * the window ends, a low-reading count above stuckCountThreshold goes to the listener, and only
 * its acceptance switches the state to STUCK. In STUCK, fps is summed over time until the average
 * across at least recoverMinTime seconds reaches recoverMinFps. onStop cancels collection and
 * drops the listener and pending messages.
 */
package com.dorbetia.live.rtc.monitor

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.PullStreamConfig
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.player.api.callback.OnFpsCallback
import com.dorbetia.rtc.api.data.RtcID
import kotlinx.coroutines.Job

/**
 * Rtc播放视频帧率监控
 */
class RtcPlayVideoFpsMonitor(var fpsCallback: OnFpsCallback?) {
    companion object {
        private const val TAG = "RtcPlayVideoFpsMonitor"
        private const val MSG_STUCK_MONITOR: Int = 19
    }

    /**
     * Replaced on each onStart, so only one uid's events are collected at a time.
     */
    private var playStreamQualityJob: Job? = null

    /**
     * 最近的视频码率
     */
    internal var newestVKbps: Double = 0.0

    @Volatile
    private var state = State.NORMAL
    /**
     * 卡顿计数
     */
    private var stuckCount: Int = 0
    /**
     * 恢复开始时间
     */
    private var startRecoverTime: Long = 0
    /**
     * 恢复帧率和
     */
    private var recoverFps: Int = 0
    @Volatile
    private var isStop = false

    /**
     * 是否第一次开始
     */
    @Volatile
    private var isFirstStart: Boolean = true

    private var listener: Listener? = null

    private val config: PullStreamConfig = SysProperties.pullStreamConfig.get()
    /**
     * Its only message marks the end of a stuck-counting window; the fps runnables posted from the
     * collector also run on this looper.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == MSG_STUCK_MONITOR) {
            onStopStuckMonitor()
        }
        true
    }

    /**
     * 监控fps
     */
    internal fun onFps(fps: Int) {
        when (state) {
            State.NORMAL -> monitorStuck(fps)
            State.STUCK -> monitorRecover(fps)
        }
    }

    /**
     * 卡顿监控
     */
    private fun monitorStuck(fps: Int) {
        L.i(TAG) { "monitorStuck: $fps" }
        var status = ""
        // A pending message means a window is open; only fps strictly below minFps is counted, and
        // fps equal to minFps is not.
        if (handler.hasMessages(MSG_STUCK_MONITOR)) { // 正在监控
            if (fps < config.minFps) {// 卡顿
                stuckCount++
                status = "fps < config.minFps"
            }
        } else { // 尚未开始监控
            if (fps < config.minFps) {//开始卡顿监控
                // startStuckMonitor zeroes stuckCount, so the reading that opens the window counts
                // as the first.
                startStuckMonitor()
                stuckCount++
                status = "fps < config.minFps"
            }
        }
        fpsCallback?.onFps(fps, null, status)
    }

    /**
     * 卡顿恢复
     */
    private fun monitorRecover(fps: Int) {
        L.i(TAG) { "monitorRecover: $fps" }
        val now = SystemClock.elapsedRealtime()
        if (startRecoverTime == 0L) { //开始恢复检测
            startRecoverTime = now
            recoverFps = 0
        }
        fpsCallback?.onFps(fps, null, "")
        recoverFps += fps
        // Example with recoverMinTime 3 and readings 20, 25 and 30 at 0, 1500 and 3000 ms:
        // recoverFps becomes 75, and the average is 75 * 1000 / 3000 = 25.
        val recoverTime = now - startRecoverTime

        // 超过最长恢复时间，重新统计
        if (recoverTime >= (config.recoverMaxTime * 1000)) {
            // The window restarts from now, and the reading just added is discarded along with the
            // sum.
            startRecoverTime = now
            recoverFps = 0
        } else if (recoverTime >= (config.recoverMinTime * 1000)) { // 达到最短恢复时间，计算平均帧率
            val averageFps = (recoverFps * 1000f / recoverTime).toInt()
            L.i(TAG) { "averageFps: $averageFps" }
            if (averageFps >= config.recoverMinFps) {//恢复
                state = State.NORMAL
                startRecoverTime = 0
                recoverFps = 0
                L.i(TAG) { "onFpsRecover" }
                listener?.onFpsRecover()
            }
        }
    }

    /**
     * 开始卡流监控
     */
    private fun startStuckMonitor() {
        handler.removeMessages(MSG_STUCK_MONITOR)
        stuckCount = 0
        // The config value is in seconds and is converted to ms here; when the message fires,
        // onStopStuckMonitor judges the window.
        handler.sendEmptyMessageDelayed(MSG_STUCK_MONITOR, config.monitorCountDown * 1000L)
    }

    /**
     * 卡流监控结束，判断是否进入卡流状态
     */
    private fun onStopStuckMonitor() {
        L.d(TAG) { "onStopStuckMonitor: stuckCount=$stuckCount, config.stuckCountThreshold=${config.stuckCountThreshold}" }
        // The comparison is strictly greater, so with a threshold of 3 four low readings are
        // needed.
        if (stuckCount > config.stuckCountThreshold) { //判定卡顿
            val isAccept = listener?.onFpsStuck(stuckCount, newestVKbps) ?: false
            // If the listener returns false, the state stays NORMAL and the next low fps opens a
            // new window.
            if (isAccept) {//接受卡流
                state = State.STUCK
                L.d(TAG) { "onStopStuckMonitor: state=STUCK" }
            }
        }
        // Reset in every case, so each window counts from zero.
        stuckCount = 0
    }

    fun onStart(id: RtcID, listener: Listener) {
        this.listener = listener
        playStreamQualityJob?.cancel()
        playStreamQualityJob = AppScope.launchIO {
            LiveRoomRtcManager.playStreamQualityEvent.collect { quality ->
                if (quality.uid == id.uid) {
                    newestVKbps = quality.videoKBPS.toDouble()
                    // Adding 0.5 and truncating rounds non-negative values half up, so 14.5
                    // becomes 15.
                    val fps = (quality.videoRenderFPS + 0.5).toInt()
                    handler.post { onFps(fps) }
                }
            }
        }
        isStop = false
        isFirstStart = true
        state = State.NORMAL
        // Clears any open window and fps runnables already posted by an earlier session;
        // stuckCount and the recovery sums are left as they were.
        handler.removeCallbacksAndMessages(null)
    }

    fun onStop() {
        playStreamQualityJob?.cancel()
        playStreamQualityJob = null
        listener = null
        isStop = true
        isFirstStart = false
        // With the messages removed, no pending window end or fps runnable runs after the listener
        // is dropped.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The Boolean from onFpsStuck decides the move to STUCK; onFpsRecover is called when the
     * recovery average reaches recoverMinFps.
     */
    interface Listener {
        /**
         * 卡流
         * @return 是否接受卡流
         */
        fun onFpsStuck(stuckCount: Int, vKbps: Double): Boolean
        /**
         * 恢复
         */
        fun onFpsRecover()
    }

    private enum class State {
        NORMAL, STUCK
    }
}
