/*
 * Counts rendered video frames per second and watches for stalls, passing each second's count to
 * an optional callback. ExoPlayer's frame metadata callback increments a lock-guarded counter, and
 * a main-looper handler drains it every FPS_INTERVAL and hands the count to onFps. In NORMAL state
 * a low count opens a timed monitor window; when the window ends, a low-second count above the
 * configured threshold is offered to the Listener, which can switch the monitor to STUCK. In STUCK
 * state the per-second counts are averaged until they reach the recovery rate, which returns it to
 * NORMAL. onStart resets the state and sets the listener, and onStop clears the listener and
 * cancels all pending handler work.
 */
package com.dorbetia.live.widget.exoplayer.listener

import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.player.api.callback.OnFpsCallback
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.video.VideoFrameMetadataListener

/**
 * 视频渲染帧率监听器
 *
 * @param fpsCallback fps callback
 * @param getPlayer 获取player, fps回调时动态获取当前player
 */
class BzVideoFpsMonitor(
    var fpsCallback: OnFpsCallback?,
    var getPlayer: () -> SimpleExoPlayer?
) : VideoFrameMetadataListener {
    companion object {
        private const val TAG = "BzVideoFpsMonitor"
        /**
         * MSG_FPS drains the frame counter each second; MSG_STUCK_MONITOR marks the end of a
         * monitor window.
         */
        private const val MSG_FPS = 18
        private const val MSG_STUCK_MONITOR = 19
        private const val FPS_INTERVAL = 1000L
    }

    interface Listener {
        /**
         * 检测到卡顿：卡顿次数超过阈值时回调
         * @return Boolean true进入卡顿恢复检测, false保持正常状态继续检测
         */
        fun onFpsStuck(stuckCount: Int): Boolean

        /**
         * 卡顿恢复，当平均帧率到达阈值时回调
         */
        fun onFpsRecover()
    }

    private var listener: Listener? = null
    /**
     * Thresholds and times below come from this config; the times are in seconds and are
     * multiplied by 1000 where used.
     */
    private val config = SysProperties.pullStreamConfig.get()

    @Volatile
    private var isFirstStart = true

    @Volatile
    private var isStop = false
    /**
     * Runs on the main thread while frames are counted on the renderer's thread, so the counter is
     * read and reset under the same lock as the increment.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        when (it.what) {
            MSG_FPS -> {
                val fps = synchronized(this@BzVideoFpsMonitor) {
                    val n = frameNum
                    frameNum = 0
                    n
                }
                onFps(fps)
                // The task reschedules itself every second until onStop sets isStop.
                if (!isStop) startFpsTask()
            }
            MSG_STUCK_MONITOR -> {
                onStopStuckMonitor()
            }
        }
        true
    })

    /**
     * 帧率触发时，正常状态和等待恢复状态的处理
     */
    @Volatile
    private var state = State.NORMAL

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

    /**
     * 帧率监控卡顿：
     * 1.需要在卡顿不休息期间一直监控，卡顿不停止，直到检测到卡顿次数超过阈值，通知listener处理
     * 2.监视器休息期间去检测卡顿
     */
    private var stuckCount = 0
    private fun monitorStuck(fps: Int) {
        L.i(TAG) {"monitorStuck: $fps" }
        var isType2 = ""
        // A pending end-of-window message means a monitor window is open.
        if (handler.hasMessages(MSG_STUCK_MONITOR)){ //监视期间
            if (fps < config.minFps) {
                stuckCount++
                isType2 = "fps < config.minFps"
            }
        } else { //监视器休息期间
            // The first low second outside a window opens one, which zeroes stuckCount before this
            // second is added, so the count starts at 1.
            if (fps < config.minFps) {
                startStuckMonitor() //开启自动监视器
                stuckCount++
                isType2 = "fps < config.minFps"
            }
        }
        // isType2 is non-empty only when this second fell below minFps.
        fpsCallback?.onFps(fps, getPlayer.invoke()?.totalBufferedDuration, isType2) //一个统计功能
    }


    private var startRecoverTime = 0L
    private var recoverFps = 0
    private fun monitorRecover(fps: Int) {
        L.i(TAG) {"monitorRecover: $fps" }
        val currentTime = SystemClock.elapsedRealtime()
        // Backdating by one interval counts the current second as already elapsed, so the first
        // call sees 1000 ms.
        if (startRecoverTime == 0L) { // 进入监控的时间
            startRecoverTime = currentTime - FPS_INTERVAL
            recoverFps = 0
        }
        fpsCallback?.onFps(fps, getPlayer.invoke()?.totalBufferedDuration, "")
        recoverFps += fps
        val recoverTime = currentTime - startRecoverTime
        // Past the maximum wait the average restarts from now, while the state stays STUCK.
        if (recoverTime >= config.recoverMaxTime * 1000) {
            // 超过最大恢复等待时间
            startRecoverTime = currentTime
            recoverFps = 0
        } else if (recoverTime >= config.recoverMinTime * 1000) {
            // With recoverMinTime 3 and counts of 20, 22 and 24, the third call has 66 frames over
            // 3000 ms, giving 22 fps.
            val averageFps = (recoverFps * 1000f / recoverTime).toInt()
            L.i(TAG) {"averageFps: $averageFps" }
            if (averageFps >= config.recoverMinFps) {
                state = State.NORMAL
                // Clearing the start time makes the next STUCK period begin a fresh average.
                startRecoverTime = 0
                recoverFps = 0
                L.i(TAG) {"onFpsRecover" }
                listener?.onFpsRecover()
                fpsCallback?.onStuckRecover(averageFps)
            }
        }
    }

    private fun startStuckMonitor() {
        // Dropping any pending end message and zeroing the count makes each window start clean.
        handler.removeMessages(MSG_STUCK_MONITOR)
        stuckCount = 0
        handler.sendEmptyMessageDelayed(
            MSG_STUCK_MONITOR,
            config.monitorCountDown * 1000L
        )
    }

    private fun onStopStuckMonitor() {
        L.d(TAG) {"onStopStuckMonitor: stuckCount=$stuckCount, config.stuckCountThreshold=${config.stuckCountThreshold}" }
        // Strictly greater: with a threshold of 3, four low seconds in one window are needed.
        if (stuckCount > config.stuckCountThreshold) {
            // With no listener the stall counts as declined and the state stays NORMAL.
            val accepted = listener?.onFpsStuck(stuckCount) ?: false
            if (accepted) {
                state = State.STUCK
                L.d(TAG) {"onStopStuckMonitor: state=STUCK" }
            }
        }
        // Reset either way, so the next window counts from zero.
        stuckCount = 0
    }

    @Volatile
    private var frameNum = 0
    override fun onVideoFrameAboutToBeRendered(presentationTimeUs: Long, releaseTimeNs: Long, format: Format, mediaFormat: MediaFormat?) {
        // The first frame after construction or onStart clears the counter and starts the
        // per-second task.
        if (isFirstStart) {
            isFirstStart = false
            frameNum = 0
            startFpsTask()
        }
        // After onStop frames still increment the counter, but no task drains it until onStart.
        synchronized(this) { frameNum++ }
    }

    private fun startFpsTask() {
        handler.removeMessages(MSG_FPS)
        handler.sendEmptyMessageDelayed(MSG_FPS, FPS_INTERVAL)
    }

    fun onStart(listener: Listener) {
        this.listener = listener
        isStop = false
        isFirstStart = true
        state = State.NORMAL
        // Passing null removes every pending message, both the per-second task and any open
        // monitor window.
        handler.removeCallbacksAndMessages(null)
    }

    fun onStop() {
        listener = null
        isStop = true
        isFirstStart = false
        // This also cancels an open monitor window, so no stall is reported after stopping.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 帧率状态：正常，上次触发了帧率过低，等待帧率恢复
     */
    private enum class State {
        NORMAL, STUCK
    }
}
