/*
 * Pauses and resumes the shared DownloadUtil download queue according to how much media the player
 * has buffered, so that background downloads don't starve playback. The player calls reset,
 * buffering and progressChanged. progressChanged keeps a sliding window of timestamped buffer
 * samples in bufferInfos, and getSpeedResult reads that window to detect a sharp drop.
 * nextCanResumeTime works as a cooldown: delayNextCanResumeTime can only push it later, and
 * canResume clears it once it has passed. Low buffer also cuts download concurrency to 1, and a
 * minute without low buffer raises it back to 2.
 */
package com.dorbetia.live.widget.exoplayer.listener

import android.os.SystemClock
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.widget.exoplayer.ExoPlayerBufferListener
import com.dorbetia.live.widget.exoplayer.listener.BZVideoEventListener.VideoEventStatus
import java.util.concurrent.CopyOnWriteArrayList

class RoomBufferListener(var name: String): ExoPlayerBufferListener {
    /**
     * Includes name so the pause/resume tags passed to DownloadUtil tell instances apart.
     */
    private val TAG = "RoomBufferListener-${name}"
    private val bufferInfos = CopyOnWriteArrayList<BufferInfo>()

    private var nextCanResumeTime = 0L

    private var isLastLowBuffer = false
    private var lastLowBufferTime = 0L

    override fun reset(status: VideoEventStatus?, bufferCount: Long?) {
        // Old samples are dropped so the speed check starts fresh after a reset.
        bufferInfos.clear()
        when {
            status == VideoEventStatus.BUFFERING -> {
                pause("$TAG-reset")
                debugLog { "reset: [BUFFERING], pause()" }
            }
            // A READY state still counts as starved when bufferCount is below LOW_BUFFER (1500),
            // so downloads stay paused.
            status == VideoEventStatus.READY
                    && bufferCount != null && bufferCount < LOW_BUFFER
            -> {
                pause("$TAG-reset")
                debugLog { "reset: [READY, bufferCount=${bufferCount} 低于阀值], pause()" }
            }
            status == VideoEventStatus.END -> {
                resume("$TAG-reset")
            }
            else -> {
                debugLog { "reset: [$status], 不处理" }
            }
        }
    }

    override fun buffering(buffering: Boolean) {
        if (buffering) {
            debugLog { "buffering: [$buffering], pause" }
            pause("$TAG-buffering, $buffering")
        } else {
            debugLog { "buffering: [$buffering], isLastLow=$isLastLowBuffer, 不处理" }
            // Leaving a buffering stall right after low buffer extends the cooldown, so downloads
            // don't restart at once.
            if (isLastLowBuffer) {
                // 上次处于低缓存状态，推迟 10 秒后才能恢复下载
                delayNextCanResumeTime(10000)
            }
        }
    }

    override fun progressChanged(bufferCount: Long?) {
        if (bufferCount != null) {
            // The sample just added is 0 ms old, so getSpeedResult's 1000..5000 window never
            // compares it with itself.
            bufferInfos.add(BufferInfo(currentTime(), bufferCount))
            val speed: SpeedResult? = getSpeedResult(bufferCount)
            val isReduceTooMuch = speed?.isReduceTooMuch ?: false

            // Pruning runs after the speed check, but the filter there already ignores samples
            // older than 5000 ms.
            bufferInfos.removeAll {
                currentTime() - it.time > 5000
            }

            if (bufferCount > LOW_BUFFER) {
                // Between 1500 and 4500, downloads pause only when the buffer is falling fast;
                // above 4500 they may resume regardless.
                if (bufferCount < PLENTY_BUFFER && isReduceTooMuch) {
                    pause("$TAG-progressChanged, 缓存不足")
                } else {
                    // Resuming also waits for any cooldown set by an earlier low-buffer event.
                    if (canResume()) {
                        resume("$TAG-progressChanged，缓存充足")
                    } else {
                        nextResumeRemainTime()
                    }
                }
                isLastLowBuffer = false
                if (currentTime() - lastLowBufferTime > 60000) {
                    // 最近 1 分钟内没有低缓存，提升下载并发量
                    if (DownloadUtil.taskMaxCount < 2) {
                        DownloadUtil.taskMaxCount = 2
                        debugLog { "progressChanged: setTaskMaxCount(3)" }
                    }
                }
            } else {
                // A low buffer pauses downloads and blocks resuming for at least 5000 ms.
                pause("$TAG-progressChanged, 低缓存")
                delayNextCanResumeTime(5000)
                isLastLowBuffer = true
                lastLowBufferTime = currentTime()
                // 低缓存降低下载并发量
                DownloadUtil.taskMaxCount = 1
                debugLog { "progressChanged: 低缓存, [bufferCount=$bufferCount], pause()" }
            }
        }
    }

    private fun delayNextCanResumeTime(delay: Long) {
        // Only extends the deadline: if it is already now+8000, a 5000 delay leaves it at
        // now+8000.
        nextCanResumeTime = (currentTime() + delay).coerceAtLeast(nextCanResumeTime)
    }

    private fun canResume(): Boolean {
        val canResume = currentTime() > nextCanResumeTime
        if (canResume) {
            // Cleared so later checks pass until a new delay is set.
            nextCanResumeTime = 0
        }
        return canResume
    }

    private fun nextResumeRemainTime(): Long = (nextCanResumeTime - currentTime())

    private fun getSpeedResult(bufferCount: Long): SpeedResult? {
        // Only samples from 1 to 5 seconds old are used as the baseline.
        val oldBuffers: List<BufferInfo> = bufferInfos.filter {
            val deltaTime = currentTime() - it.time
            deltaTime in 1000..5000
        }

        val max: Long? = oldBuffers.maxOfOrNull {
            it.bufferCount
        }

        if (max == null) {
            // 数据太少，无法计算 速度
            return null
        }
        // The baseline is capped at PLENTY_BUFFER: with a baseline max of 8000 and a current 3800,
        // delta = 3800 − 4500 = −700 < −500, so the drop counts as too much.
        val delta = bufferCount - max.coerceAtMost(PLENTY_BUFFER)
        val isReduceTooMuch = delta < -500

        return SpeedResult(
            deltaBufferCount = delta,
            duration = currentTime() - oldBuffers.minOf { it.time },
            isReduceTooMuch = isReduceTooMuch,
        )
    }

    private fun resume(tag: String) = DownloadUtil.resume(tag)

    private fun pause(tag: String): Set<String> = DownloadUtil.pause(tag)

    /**
     * Monotonic clock, so every stored time and deadline is unaffected by wall-clock changes.
     */
    private fun currentTime() = SystemClock.elapsedRealtime()

    private data class BufferInfo(val time: Long, val bufferCount: Long)

    private data class SpeedResult(
        val deltaBufferCount: Long,
        val duration: Long,
        val isReduceTooMuch: Boolean
    )

    companion object {
        const val LOW_BUFFER = 1500L
        const val PLENTY_BUFFER = 4500L
        const val OVERFLOW_BUFFER = 10000L
    }

    private fun debugLog(tag: String = TAG, msg: () -> Any?) {
        DevConstants.isMaiJingxing()
    }
}
