/*
 * Pauses and resumes DownloadUtil downloads according to how much the room player has buffered.
 * progressChanged records each buffer sample in a five-second window. It then picks a decision:
 * pause on a low buffer, pause on a fast drop found by getSpeedResult, wait while a hold-off is
 * pending, or resume. nextCanResumeTime is that shared hold-off; low-buffer samples and the end of
 * buffering only push it later, and canResume clears it once it has passed. reset and buffering
 * react to player status changes, and progressChanged also lowers DownloadUtil.taskMaxCount on low
 * buffer and raises it again after a quiet minute.
 */
package com.dorbetia.live.widget.room

import android.os.SystemClock
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("PrivatePropertyName")
class RoomBufferListener(val name: String) {
    /**
     * The name is added so logs from several listeners can be told apart.
     */
    private val TAG = "RoomBufferListener-$name"

    /**
     * Samples of elapsed time and buffer count; progressChanged keeps only those at most 5000 ms
     * old, and iteration walks a snapshot of the list.
     */
    private val bufferInfos = CopyOnWriteArrayList<BufferInfo>()

    /**
     * elapsedRealtime before which progressChanged will not resume; 0 means no hold-off.
     */
    private var nextCanResumeTime = 0L

    /**
     * True after a sample at or below LOW_BUFFER, cleared by any higher sample; buffering(false)
     * uses it to extend the hold-off.
     */
    private var isLastLowBuffer = false
    /**
     * Raising taskMaxCount again waits until 60000 ms after this.
     */
    private var lastLowBufferTime = 0L
    /**
     * Clears the history so the drop check starts fresh. Status 4 pauses; status 1 pauses only
     * with a non-null count below LOW_BUFFER; status 3 resumes. The hold-off is left as it is.
     */
    fun reset(status: Int, bufferCount: Long?) {
        bufferInfos.clear()
        when {
            status == 4 -> {
                pause("$TAG-reset")
                debugLog { "reset: [BUFFERING], pause()" }
            }
            status == 1 && bufferCount != null && bufferCount < LOW_BUFFER -> {
                pause("$TAG-reset")
                debugLog { "reset: [READY, bufferCount=$bufferCount 低于阀值], pause()" }
            }
            status == 3 -> {
                resume("$TAG-reset")
            }
            else -> {
                debugLog { "reset: [${RoomPlayerView.getStatusName(status)}], 不处理" }
            }
        }
    }

    /**
     * The end of buffering never resumes here; it only holds resume off for at least 10 s if the
     * last sample was low.
     */
    fun buffering(b: Boolean) {
        if (b) {
            debugLog { "buffering: [$b], pause" }
            pause("$TAG-buffering, $b")
        } else {
            debugLog { "buffering: [$b], isLastLow=${isLastLowBuffer}, 不处理" }
            if (isLastLowBuffer) {
                delayNextCanResumeTime(10000)
            }
        }
    }

    private data class BufferInfo(
        val time: Long,
        val bufferCount: Long
    )

    fun progressChanged(position: Long, positionOffset: Long, bufferCount: Long?) {
        /**
         * A null count records nothing and changes nothing.
         */
        bufferCount?: return
        bufferInfos.add(BufferInfo(currentTime(), bufferCount))
        /**
         * The new sample is 0 ms old, so it falls outside the 1000..5000 window and is never
         * compared with itself.
         */
        val speedResult = getSpeedResult(bufferCount)
        val isReduceTooMuch = speedResult?.isReduceTooMuch ?: false
        bufferInfos.removeAll { currentTime() - it.time > 5000 }
        when {
            bufferCount <= LOW_BUFFER -> {
                pause("$TAG-progressChanged, 低缓存")
                delayNextCanResumeTime(5000)
                isLastLowBuffer = true
                lastLowBufferTime = currentTime()
                DownloadUtil.taskMaxCount = 1
                debugLog { "progressChanged: 低缓存, [bufferCount=$bufferCount], pause()" }
            }
            bufferCount < PLENTY_BUFFER && isReduceTooMuch -> {
                pause("$TAG-progressChanged, 缓存不足")
            }
            // canResume resets an expired hold-off to 0, so it is reached only after both pause
            // cases fail.
            !canResume() -> {
                nextResumeRemainTime()
            }
            else -> {
                resume("$TAG-progressChanged，缓存充足")
            }
        }
        if (bufferCount > LOW_BUFFER) {
            isLastLowBuffer = false
            // Example: the last low sample was at T, and a count of 2000 arrives at T+61000, so a
            // limit of 1 becomes 2. Limits of 2 or more are left unchanged.
            if (currentTime() - lastLowBufferTime > 60000L) {
                val maxTaskCount = DownloadUtil.taskMaxCount
                if (maxTaskCount < 2) {
                    DownloadUtil.taskMaxCount = 2
                    debugLog { "progressChanged: setTaskMaxCount(3)" }
                }
            }
        }
    }

    private fun delayNextCanResumeTime(delay: Long) {
        // Keeps the later deadline. If 8 s remain, a 5000 ms request changes nothing.
        nextCanResumeTime = (currentTime() + delay).coerceAtLeast(nextCanResumeTime)
    }

    private fun canResume(): Boolean {
        return (currentTime() > nextCanResumeTime).apply {
            if (this) {
                nextCanResumeTime = 0
            }
        }
    }

    /**
     * 距离下次到了可以 resume 状态的时间
     * 围绕 nextCanResumeTime 变量，与 [canResume] 成对
     */
    private fun nextResumeRemainTime(): Long {
        return nextCanResumeTime - currentTime()
    }

    private data class SpeedResult(
        val deltaBufferCount: Long,
        val duration: Long,
        val isReduceTooMuch: Boolean,
    )

    /**
     * Returns null when no sample is 1000 to 5000 ms old, so the drop check needs about a second
     * of history.
     */
    private fun getSpeedResult(bufferCount: Long): SpeedResult? {
        val list = ArrayList<BufferInfo>()
        bufferInfos.forEach { bufferInfo ->
            val diff = currentTime() - bufferInfo.time
            if (diff in 1000..5000) {
                list.add(bufferInfo)
            }
        }
        val maxBufferCount = list.maxOfOrNull { it.bufferCount } ?: return null
        /**
         * The peak is capped at PLENTY_BUFFER. Example: a peak of 6000 and a current count of 3000
         * give 3000 - 4500 = -1500.
         */
        val deltaBufferCount = (bufferCount - maxBufferCount.coerceAtMost(PLENTY_BUFFER))
        val isReduceTooMuch = deltaBufferCount < -500
        return SpeedResult(
            deltaBufferCount = deltaBufferCount,
            duration = (currentTime() - (list.minOfOrNull { it.time } ?: currentTime())),
            isReduceTooMuch = isReduceTooMuch,
        )
    }

    private fun resume(tag: String) {
        DownloadUtil.resume(tag)
    }

    private fun pause(tag: String) = DownloadUtil.pause(tag)

    /**
     * A monotonic clock, so wall-clock changes don't shift the windows.
     */
    private fun currentTime(): Long = SystemClock.elapsedRealtime()

    /**
     * The message lambda is only evaluated when BuildConfigUtils.isMaiJingxing() is true.
     */
    private fun debugLog(tag: String = TAG, msg: () -> Any) {
        if (BuildConfigUtils.isMaiJingxing()) {
            LogManager.d(tag, msg)
        }
    }

    companion object {
        /**
         * These use the same unit as the bufferCount passed to progressChanged.
         */
        const val LOW_BUFFER = 1500L
        const val PLENTY_BUFFER = 4500L
        const val OVERFLOW_BUFFER = 10_000L
    }
}
