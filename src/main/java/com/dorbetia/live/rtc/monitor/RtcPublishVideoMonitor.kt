/*
 * Watches RTC publish-stream quality samples and turns them into two callbacks: onStuck when
 * sending is judged stuck, and onPushRecover when it looks healthy again after a reported stall.
 * start launches a coroutine that collects quality events and posts each one to a main-looper
 * handler, so onFps and every counter and timer run on that thread. The stuck and good verdicts
 * each use a count window: the first qualifying sample arms a delayed handler message, and when
 * that message fires the accumulated count is compared with a threshold from the config. Reported
 * stalls are throttled by lowNetworkInterval, and stop cancels the collection and all pending
 * messages.
 */
package com.dorbetia.live.rtc.monitor

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.live.push.base.bean.PushStreamConfig
import com.dorbetia.live.push.base.utils.PushSysProperties
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.rtc.api.data.RtcPublishStreamQuality
import kotlinx.coroutines.Job

class RtcPublishVideoMonitor {
    /**
     * Fetched once at construction; every threshold and window length below is read from it.
     */
    private val config: PushStreamConfig = PushSysProperties.pushStreamConfig.get()
    private var listener: Listener? = null
    private var publishStreamQualityJob: Job? = null
    /**
     * Wall-clock ms set by startPublish; while it stays -1 the five-second warm-up skip in onFps
     * never applies.
     */
    private var startPublishTime = -1L // 开播时间
    /**
     * Counts bad samples in the current stuck window; it is reset when the window's message fires,
     * and by start and stop.
     */
    private var stuckCount = 0

    /**
     * Counts good samples in the current recovery window; samples are only counted while
     * lastStuckTime is nonzero.
     */
    private var goodCount = 0
    /**
     * elapsedRealtime of the last reported onStuck, or 0 when there is none or after a recovery;
     * neither start nor stop resets it or goodCount.
     */
    private var lastStuckTime = 0L

    /**
     * Posted quality updates and both window-end messages run on this one main-looper handler, so
     * the counters are only touched from one thread.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            MSG_STUCK_MONITOR_FINISH -> {
                onStuckMonitorFinish()
            }
            MSG_GOOD_MONITOR_FINISH -> {
                onGoodMonitorFinish()
            }
        }
        true
    }

    interface Listener {
        fun onStuck()
        fun onPushRecover()
    }

    private fun onFps(pushName: String, streamQuality: RtcPublishStreamQuality) {
        val videoCaptureFPS = streamQuality.videoCaptureFPS
        val videoEncodeFPS = streamQuality.videoEncodeFPS
        val sendFPS = streamQuality.videoSendFPS
        val sendRTT = streamQuality.rtt
        // The frame-rate limits depend on the current definition level name.
        val fpsMin = config.getMinFps(pushName)
        val fpsGood = config.getGoodFps(pushName)
        var logStatus = ""
        //采集和编码帧率都为0时，不做卡顿判定
        if (videoCaptureFPS > 0 || videoEncodeFPS > 0) {
            val streamerChangeTime = LivePushBaseHook.getStreamerChangeDefinitionLevelTime()
            // Branches are tried in order and the first match wins: warm-up after start or after a
            // definition change, then a severe-delay stall reported at once, then a bad sample,
            // then a good one. For example, with minFps 10 and goodFps 20, sendFPS 8 takes the bad
            // branch, while sendFPS 15 with delay below stuckDelayThreshold matches nothing and is
            // only logged.
            when {
                // 刚开播
                startPublishTime > 0 && System.currentTimeMillis() - startPublishTime < 5000 -> logStatus = "主播刚开播"
                // 切换清晰度
                streamerChangeTime > 0 && System.currentTimeMillis() - streamerChangeTime < 5000 -> logStatus = "主播刚切换清晰度"
                // 大卡顿
                sendRTT >= config.stuckMuchDelayThreshold -> {
                    logStatus = "delay >= stuckMuchDelayThreshold"
                    stuck()
                }
                //卡顿
                sendFPS < fpsMin || sendRTT >= config.stuckDelayThreshold -> {
                    logStatus = when {
                        sendFPS <= fpsMin -> "fps < minFps"
                        sendRTT >= config.stuckDelayThreshold -> "delay >= stuckDelayThreshold"
                        else -> ""
                    }
                    stuckCount++
                    val isStuckMonitoring = handler.hasMessages(MSG_STUCK_MONITOR_FINISH)
                    L.d(TAG) { "onFps: stuckCount++, stuckCount=$stuckCount，" + " isStuckMonitoring=$isStuckMonitoring" }
                    // Only the first bad sample arms the window; later ones just add to the count
                    // until it fires.
                    if (!isStuckMonitoring) {
                        startStuckMonitor()
                    }
                    // A bad sample cancels any running recovery window and drops its count.
                    stopGoodMonitor()
                }

                // 正常
                sendFPS > fpsGood && sendRTT in 1 until config.goodDelayThreshold -> {
                    // Good samples only matter after a reported stall; an RTT of 0 is excluded by
                    // the range's lower bound of 1.
                    if (lastStuckTime > 0) {
                        goodCount++
                        if (!handler.hasMessages(MSG_GOOD_MONITOR_FINISH)) {
                            startGoodMonitor()
                        }
                        logStatus = when {
                            sendFPS > fpsGood -> "goodFps"
                            sendRTT in 1 until config.goodDelayThreshold -> "goodDelay"
                            else -> ""
                        }
                    }
                }
            }
        } else {
            logStatus = "采集帧率=${videoCaptureFPS.toInt()}, 编码帧率=${videoEncodeFPS.toInt()}"
        }

        L.d(TAG) {
            "onFps: 清晰度=$pushName,"+
                " (采集)fps=${videoCaptureFPS.toInt()}," +
                " (编码)fps=${videoEncodeFPS.toInt()}," +
                " (网络)fps=${sendFPS.toInt()}," +
                " 延时(ms)=${sendRTT}" + (if (logStatus.isNotEmpty()) ", status=$logStatus" else "")
        }
    }

    fun startPublish() {
        startPublishTime = System.currentTimeMillis()
    }

    private fun startStuckMonitor() {
        L.d(TAG) { "startStuckMonitor" }
        handler.removeMessages(MSG_STUCK_MONITOR_FINISH)
        handler.sendEmptyMessageDelayed(MSG_STUCK_MONITOR_FINISH, config.stuckMonitorCountDownMs)
    }

    private fun stopStuckMonitor() {
        L.d(TAG) { "stopStuckMonitor" }
        handler.removeMessages(MSG_STUCK_MONITOR_FINISH)
    }

    /**
     * For example, with stuckCountThreshold 3, three bad samples arriving within the window leave
     * stuckCount at 3 when it fires, so stuck() runs; either way the count starts over.
     */
    private fun onStuckMonitorFinish() {
        if (stuckCount >= config.stuckCountThreshold) {
            L.d(TAG) { "onStuckMonitorFinish: stuckCount=$stuckCount" }
            stuck()
        }
        stuckCount = 0
    }

    /**
     * For example, with lowNetworkInterval 10000 and a previous report at elapsedRealtime 100000,
     * a stall at 105000 gives an interval of 5000 and is only logged, so lastStuckTime keeps its
     * value.
     */
    private fun stuck() {
        val interval = currentTime() - lastStuckTime
        if (interval > config.lowNetworkInterval) {
            L.e(TAG) { "stuck, stuckCount=$stuckCount" }
            listener?.onStuck()
            lastStuckTime = currentTime()
        } else {
            L.e(TAG) { "stuck, 与上次卡顿间距：${interval}ms, stuckCount=$stuckCount" }
        }
        // 检测到一轮卡顿之后，停掉卡顿检测
        stopStuckMonitor()
    }

    private fun startGoodMonitor() {
        L.d(TAG) { "startGoodMonitor" }
        handler.removeMessages(MSG_GOOD_MONITOR_FINISH)
        handler.sendEmptyMessageDelayed(MSG_GOOD_MONITOR_FINISH, config.goodFpsMonitorCountDownMs)
    }

    private fun stopGoodMonitor() {
        L.d(TAG) { "stopGoodMonitor" }
        handler.removeMessages(MSG_GOOD_MONITOR_FINISH)
        goodCount = 0
    }

    private fun onGoodMonitorFinish() {
        // Reaching the threshold clears lastStuckTime, so later good samples stop counting and the
        // next stall is not throttled.
        if (goodCount >= config.goodFpsCountThreshold) {
            L.e(TAG) { "onGoodMonitorFinish: goodDelayCount=$goodCount" }
            lastStuckTime = 0
            listener?.onPushRecover()
        }
        goodCount = 0
    }

    /**
     * Called from the IO coroutine; the work is moved onto the handler's thread.
     */
    internal fun onPublishQualityUpdate(definitionLevelName: String, streamQuality: RtcPublishStreamQuality) {
        handler.post {
            onFps(definitionLevelName, streamQuality)
        }
    }

    /**
     * Calling start again replaces the listener and cancels the earlier collector before launching
     * a new one.
     */
    fun start(listener: Listener) {
        L.d(TAG) { "start" }
        this@RtcPublishVideoMonitor.listener = listener
        stuckCount = 0
        publishStreamQualityJob?.cancel()
        publishStreamQualityJob = AppScope.launchIO {
            LiveRoomRtcManager.publishStreamQualityEvent.collect {
                // The definition level is read when each event arrives, not when the posted update
                // runs.
                val currentDefinitionLevelName = LivePushBaseHook.getDefinitionLevel().pushName
                onPublishQualityUpdate(currentDefinitionLevelName, it)
            }
        }
        // Drops window timers and any updates already posted from an earlier run.
        handler.removeCallbacksAndMessages(null)
    }

    fun stop() {
        L.d(TAG) { "stop" }
        listener = null
        stuckCount = 0
        publishStreamQualityJob?.cancel()
        publishStreamQualityJob = null
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Monotonic uptime, used only for the stall throttle; the warm-up checks use wall-clock time
     * instead.
     */
    private fun currentTime() = SystemClock.elapsedRealtime()

    companion object {
        private const val TAG = "RtcPublishVideoMonitor"
        // These are handler what codes and only need to differ from each other.
        private const val MSG_STUCK_MONITOR_FINISH = 18 + 1
        private const val MSG_GOOD_MONITOR_FINISH = 18 + 0
    }
}
