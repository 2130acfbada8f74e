/*
 * Runs a countdown on the main thread. start() seeds the remaining time and posts a message, and
 * each handled message calls onTick with the remaining milliseconds, subtracts one interval and
 * reposts itself. Once the remainder reaches 0 or below, onFinish runs instead. With 3000 and
 * 1000, ticks are 3000, 2000 and 1000, then onFinish.
 */
package com.dorbetia.live.base.utils

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * CountDownTimer
 */
abstract class BZCountDownTimer(
    /**
     * 总时长
     */
    private val millisInFuture: Long,
    /**
     * 单位间隔时长
     */
    private val countDownInterval: Long = 1000
) {
    /** 每个间隔回调一次，参数为剩余毫秒  */
    abstract fun onTick(millisUntilFinished: Long)

    /** coutdown finished  */
    open fun onFinish() {}

    /** When start countdown  */
    open fun onStart() {}

    /**是否已取消*/
    @Volatile
    private var isCancelled = false

    /**上次回调的时间戳*/
    private var lastTimestamp = 0L

    /**剩余毫秒*/
    private var startMillis = 0L

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val timestamp = getTimestamp()
            // Locks the same monitor as the synchronized start and cancel, so a cancel cannot
            // interleave with a tick.
            synchronized(this@BZCountDownTimer) {
                if (isCancelled) {
                    return
                }
                if (startMillis <= 0) {
                    onFinish()
                    return
                }

                onTick(startMillis)

                startMillis -= countDownInterval

                // 根据上次的回调时间补偿延时时长
                var delayMillis = countDownInterval
                // Shortens the next delay by how late this message ran: with an interval of 1000
                // and a gap of 1030 ms, the next delay is 970 ms.
                if (lastTimestamp != 0L) {
                    val gap = timestamp - lastTimestamp
                    val gapDiff = gap - countDownInterval
                    delayMillis -= gapDiff
                }
                lastTimestamp = getTimestamp()
                sendMessageDelayed(obtainMessage(MSG), delayMillis)
            }
        }
    }

    /**
     * 方法自同步
     */
    @Synchronized
    fun start(): BZCountDownTimer {
        isCancelled = false
        // A non-positive total calls onFinish at once without calling onStart.
        if (millisInFuture <= 0L) {
            onFinish()
            return this
        }
        handler.removeMessages(MSG)
        startMillis = millisInFuture
        lastTimestamp = 0
        onStart()
        handler.sendMessage(handler.obtainMessage(MSG))
        return this
    }

    /**
     * 获取计时器累计毫秒值
     *
     * @return 毫秒值
     */
    private fun getTimestamp(): Long {
        return System.nanoTime() / 1000000
    }

    /**
     * 取消
     */
    @Synchronized
    fun cancel() {
        isCancelled = true
        handler.removeMessages(MSG)
    }

    companion object {
        private const val MSG = 1
    }
}
