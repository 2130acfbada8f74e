/*
 * Watches stream quality reports while publishing and tells a Listener when the push looks stuck
 * and when it has recovered. Each report is posted to a main-looper Handler, so the sample
 * classification and the shared counters goodCount, stuckCount and lastStuckTime are all handled
 * on that one thread. A bad sample counts toward a delayed stuck window, and when that window's
 * message fires with enough bad samples, stuck() is called. Once a stuck has been reported, good
 * samples count toward a good window whose end, with enough samples, reports recovery. start sets
 * the listener and clears counters and queued work; stop drops them.
 */
package com.dorbetia.push

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.live.push.base.bean.PushStreamConfig
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.push.base.utils.PushSysProperties
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality

class ZegoVideoMonitor {
    companion object {
        private const val SOURCE = "ZegoVideoMonitor"
        private const val TAG = SOURCE

        /**
         * 好的信号监听结束
         */
        const val MSG_GOOD_MONITOR_FINISH = 18

        /**
         * 差的信号监听结束
         */
        const val MSG_STUCK_MONITOR_FINISH = 19
    }

    interface Listener {
        /**
         * 视频卡
         */
        fun onStuck()

        /**
         * 主播端推流已恢复
         */
        fun onPushRecover()
    }

    private var goodCount: Int = 0
    private var stuckCount: Int = 0
    private var lastStuckTime: Long = 0
    /**
     * Read once when the monitor is built and kept for its whole life.
     */
    private val config: PushStreamConfig = PushSysProperties.pushStreamConfig.get()
    private var listener: Listener? = null

    /**
     * Handles the two window-end messages and also runs the samples posted by
     * onPublishQualityUpdate, so removeCallbacksAndMessages(null) clears both kinds of work.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        when (msg.what) {
            MSG_GOOD_MONITOR_FINISH -> onGoodMonitorFinish()
            MSG_STUCK_MONITOR_FINISH -> onStuckMonitorFinish()
            else -> {}
        }
        true
    })

    private val qualityLogger = ZegoQualityLogger()
    private val fpsChecker = PushFpsChecker()

    private fun onFps(streamID: String, quality: ZegoPublishStreamQuality) {
        val vencFps = quality.vencFps
        val vnetFps = quality.vnetFps
        val vcapFps = quality.vcapFps
        val rtt = quality.rtt
        val minFps = config.getMinFps(streamID)
        val goodFps = config.getGoodFps(streamID)
        var reason = ""
        // Such a sample changes no counter and arms no window; it is only logged with this reason.
        if (vcapFps <= 0 && vencFps <= 0) {
            // 采集帧率和编码帧率都为0时，不进行判断
            reason = "采集帧率=${vcapFps.toInt()}, 编码帧率=${vencFps.toInt()}"
        } else {
            // The grace checks use wall-clock millis, while stuck() spacing uses elapsedRealtime.
            // A startPublishTime of -1 or a level time of 0 or less skips that grace check.
            val timeAfterStreamerChangeDefinitionLevel: Long = LivePushBaseHook.getStreamerChangeDefinitionLevelTime() // 上一次切换清晰度的时间
            if (startPublishTime > 0 && System.currentTimeMillis() - startPublishTime < 5 * 1000) {
                // 主播开播5秒内，不统计
                reason = "主播刚开播"

            } else if (timeAfterStreamerChangeDefinitionLevel > 0 && System.currentTimeMillis() - timeAfterStreamerChangeDefinitionLevel < 5 * 1000) {
                // 主播切换清晰度5秒内，不统计
                reason = "主播刚切换清晰度"

            } else if (rtt >= config.stuckMuchDelayThreshold) {
                // 延时太大了，立刻认为卡顿了
                stuck()
                reason = "delay >= stuckMuchDelayThreshold"
            } else if (vnetFps < minFps || rtt >= config.stuckDelayThreshold) { //差的网络
                // The window is armed only if none is pending, so it runs from the first bad
                // sample and later ones don't push it back. For example, with a threshold of 3 and
                // a 5000 ms window, bad samples at 0, 1 and 2 s give stuck() at 5 s. A bad sample
                // also cancels any good window and zeroes goodCount.
                stuckCount ++
                val isStuckMonitoring: Boolean = handler.hasMessages(MSG_STUCK_MONITOR_FINISH).apply {
                    LogManager.d(TAG) { "onFps: stuckCount++, stuckCount=$stuckCount，" +
                            " isStuckMonitoring=$this" }
                }
                if (!isStuckMonitoring) {
                    startStuckMonitor()
                }
                stopGoodMonitor()
                reason = when {
                    vnetFps <= minFps -> {
                        "fps < minFps"
                    }
                    rtt >= config.stuckDelayThreshold -> {
                        "delay >= stuckDelayThreshold"
                    }
                    else -> {
                        ""
                    }
                }
            } else if (vnetFps > goodFps && rtt in 1 until config.goodDelayThreshold) { //好的网络
                // 之前有卡顿才去判断是否恢复了
                if (lastStuckTime > 0) {
                    // Good samples count only after a reported stuck. Samples between minFps and
                    // goodFps, or with rtt 0, change nothing.
                    goodCount++
                    if (!handler.hasMessages(MSG_GOOD_MONITOR_FINISH)) {
                        startGoodMonitor()
                    }
                    // The branch already required vnetFps > goodFps, so the first case always
                    // matches here and the reason is "goodFps".
                    reason =  when {
                        vnetFps > goodFps -> {
                            "goodFps"
                        }
                        rtt in 1 until config.goodDelayThreshold -> {
                            "goodDelay"
                        }
                        else -> {
                            ""
                        }
                    }
                }
            }
        }

        LogManager.d(TAG) {
            "onFps: 清晰度=${streamID}, (采集)fps=${vcapFps.toInt()}, (编码)fps=${vencFps.toInt()}, " +
                    "(网络)fps=${vnetFps.toInt()}, 延时(ms)=${rtt}" +
                    ", 网络质量=${quality.quality}" +
                    (if (reason.isNotEmpty()) ", status=$reason" else "")
        }
        // Every sample reaches both helpers, whether it was classified or not.
        qualityLogger.onFps(streamID, quality, reason)
        fpsChecker.onFps(quality)
    }

    private var startPublishTime = -1L

    fun startPublish() {
        startPublishTime = System.currentTimeMillis()
    }

    private fun startStuckMonitor() {
        LogManager.d(TAG) { "startStuckMonitor" }
        handler.removeMessages(MSG_STUCK_MONITOR_FINISH)
        handler.sendEmptyMessageDelayed(MSG_STUCK_MONITOR_FINISH, config.stuckMonitorCountDownMs)
    }

    private fun stopStuckMonitor() {
        LogManager.d(TAG) { "stopStuckMonitor" }
        handler.removeMessages(MSG_STUCK_MONITOR_FINISH)
    }

    private fun onStuckMonitorFinish() {
        // stuckCount resets after every window, whether or not it reached the threshold.
        if (stuckCount >= config.stuckCountThreshold) {
            LogManager.d(TAG) { "onStuckMonitorFinish: stuckCount=${stuckCount}"  }
            stuck()
        }
        stuckCount = 0
    }

    /**
     * Reports are spaced by lowNetworkInterval. With 30000 ms and a last stuck at 100000 ms, a
     * stuck at 120000 ms gives a duration of 20000, so it is only logged. A lastStuckTime of 0
     * measures from boot. Either way, any pending stuck window is cancelled.
     */
    private fun stuck() {
        val duration = currentTime() - lastStuckTime
        if (duration > config.lowNetworkInterval) {
            LogManager.d(TAG) { "stuck: " }
            listener?.onStuck()
            lastStuckTime = currentTime()
            qualityLogger.onStuck(true, "stuckCount=${stuckCount}")
        } else {
            LogManager.d(TAG) { "stuck: 与上次卡顿间距：${duration}ms" }
            qualityLogger.onStuck(false, "与上次卡顿间距：${duration}ms, stuckCount=${stuckCount}")
        }
        stopStuckMonitor()
    }

    private fun startGoodMonitor() {
        LogManager.d(TAG) { "startGoodMonitor" }
        handler.removeMessages(MSG_GOOD_MONITOR_FINISH)
        handler.sendEmptyMessageDelayed(MSG_GOOD_MONITOR_FINISH, config.goodFpsMonitorCountDownMs)
    }

    private fun stopGoodMonitor() {
        LogManager.d(TAG) { "stopGoodMonitor" }
        handler.removeMessages(MSG_GOOD_MONITOR_FINISH)
        goodCount = 0
    }

    private fun onGoodMonitorFinish() {
        // goodCount is reset once the window is judged, so each window counts only its own good
        // samples.
        if (goodCount >= config.goodFpsCountThreshold) {
            LogManager.d(TAG) { "onGoodMonitorFinish: goodDelayCount=${goodCount}" }
            // Clearing this stops good samples from counting until the next stuck, and lets that
            // next stuck skip the spacing check.
            lastStuckTime = 0
            listener?.onPushRecover()
            qualityLogger.onPushRecover()
        }
        goodCount = 0
    }

    fun onPublishQualityUpdate(name: String, streamQuality: ZegoPublishStreamQuality) {
        // Posting moves each report onto the main thread, in arrival order.
        handler.post {  onFps(name, streamQuality) }
    }

    fun start(listener: Listener) {
        this.listener = listener
        stuckCount = 0
        goodCount = 0
        lastStuckTime = 0
        // Drops windows and queued samples left over from an earlier run.
        handler.removeCallbacksAndMessages(null)
        fpsChecker.start()
    }

    /**
     * goodCount and lastStuckTime are left as they are here; start clears them.
     */
    fun stop() {
        this.listener = null
        stuckCount = 0
        handler.removeCallbacksAndMessages(null)
        fpsChecker.stop()
    }

    private fun currentTime(): Long {
        // Monotonic, so changes to the wall clock don't affect the spacing between stuck reports.
        return SystemClock.elapsedRealtime()
    }
}
