/*
 * Runs keyed countdowns on one lazily started HandlerThread, where each TimerTask is a message
 * that re-sends itself every interval until leftTime reaches zero. Ticks and the finish reach a
 * weakly held Listener on the main thread. The public methods and handleMessage all synchronize on
 * OfficialTimer, which serializes access to the shared sparseArray of tasks. While tasks exist,
 * updateTimestampTask refreshes TimestampUtils every two minutes. When the last task stops,
 * clean() drops pending messages and the SharedPreferences cache, and release() also quits the
 * thread.
 */
package com.dorbetia.live.room.officialRoom

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.TimestampUtils
import com.blankj.utilcode.util.SPUtils
import java.lang.ref.WeakReference

object OfficialTimer {

    private const val SP_NAME = "OfficialTimer_SP"

    private const val TAG = "OfficialTimer"
    private const val UPDATE_TIME_INTERVAL = 2 * 60 * 1000L // 每2分钟更新一次时间
    private var handler: TimerHandler? = null
    private var handlerThread: HandlerThread? = null
    private val sparseArray = SparseArray<TimerTask>()

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Runs on the timer thread, then hops to the main thread, which reschedules it only while
     * tasks remain, so the refresh ends once the array empties.
     */
    private val updateTimestampTask = Runnable {
        TimestampUtils.updateTimestamp()
        mainHandler.post { updateTimestamp() }
    }

    @Synchronized
    fun startCountDown(key: Int, millisInFuture: Long, listener: Listener, interval: Long = 1000L, invokeTick: Boolean = true) {
        if (interval <= 0) {
            L.i(TAG) { "startCountDown, interval is less than 0" }
            return
        }
        // A stopped task under this key is discarded and replaced. A running one turns this call
        // into a no-op, so restarting an active key never resets its countdown.
        var task = sparseArray.get(key)
        if (task?.isStop == true) {
            L.i(TAG) { "startCountDown, is stop" }
            stopCountDown(key, false)
            task = null
        }
        if (task != null) {
            L.i(TAG) { "startCountDown, key: $key, the task is not null" }
            return
        }

        if (millisInFuture <= 0) {
            L.i(TAG) { "startCountDown, key: $key, millisInFuture is less than 0" }
            // A non-positive duration reports the finish at once, without creating a task or
            // starting the thread.
            onFinishOnUiThread(key, listener)
            return
        }
        // Read before the put, so the timestamp refresh is scheduled only when the array goes from
        // empty to one task.
        val isFirstTask = sparseArray.size() == 0
        handler?.removeMessages(key)
        task = TimerTask(millisInFuture, interval, invokeTick, getTimestamp()).also {
            sparseArray.put(key, it)
        }
        task.setListener(listener)
        L.i(TAG) { "startCountDown, key: $key, task: $task" }
        startHandlerThread()
        if (isFirstTask) {
            handler?.removeCallbacks(updateTimestampTask)
            handler?.postDelayed(updateTimestampTask, UPDATE_TIME_INTERVAL)
        }
        handler?.let {
            val message = it.obtainMessage(key, task)
            // The first message has no delay, so the first onTick reports the full millisInFuture
            // immediately.
            it.sendMessage(message)
        }
    }

    private fun onFinishOnUiThread(key: Int, listener: Listener) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            listener.onFinish(key)
        } else {
            mainHandler.post { listener.onFinish(key) }
        }
    }

    @Synchronized
    fun stopCountDown(key: Int, showLog: Boolean = true) {
        val task = sparseArray.get(key)
        if (showLog) {
            L.i(TAG) { "stopCountDown, key: $key, task: $task" }
        }
        if (task == null) {
            return
        }
        task.stop()
        sparseArray.remove(key)
        // Writes an empty string under the "TimerTask: key" entry rather than removing it.
        clearTaskCache(TimerTask.getTaskKey(key))
        if (sparseArray.size() <= 0) {
            clean()
        }
    }

    /** 清空所有计时器  */
    @Synchronized
    fun clean() {
        L.i(TAG) { "clean" }
        // Drops every pending tick and the timestamp refresh but leaves the thread running for
        // later tasks.
        handler?.removeCallbacksAndMessages(null)
        (0 until sparseArray.size()).forEach {
            sparseArray.valueAt(it).stop()
        }
        sparseArray.clear()
        clearAllCache()
    }

    @Synchronized
    fun release() {
        L.i(TAG) { "release" }
        clean()
        stopHandlerThread()
    }

    interface Listener {
        fun onFinish(key: Int)
        fun onTick(key: Int, millisUntilFinished: Long)
    }

    private class TimerHandler constructor(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // msg.what is the key and msg.obj the task. For example, leftTime 3000 with interval
            // 1000 ticks 3000, 2000, 1000, then leftTime is 0 and onFinish runs.
            val task = msg.obj as? TimerTask ?: return
            synchronized(OfficialTimer) {
                val key = msg.what
                if (task.isStop) {
                    return
                }
                // Clearing before re-sending keeps at most one queued message per key.
                removeMessages(key)
                if (task.leftTime <= 0) {
                    task.onFinish(key)
                    return
                }
                task.onTick(key)
                val delayTime = task.calculateTime()
                val message = obtainMessage(key, task)
                sendMessageDelayed(message, delayTime)
            }
        }
    }

    data class TimerTask(
        var leftTime: Long,
        val interval: Long,
        val invokeTick: Boolean,
        var startTimestamp: Long
    ) {

        @Volatile
        private var listenerRef: WeakReference<Listener>? = null

        @Volatile
        var isStop: Boolean = false

        /**
         * 下次执行的时间戳，考虑到活动会因为时间问题出现从后台切到前台之类会断网等或者没断网但时间不对的问题
         */
        private var nextTimestamp: Long = 0

        fun setListener(listener: Listener? = null) {
            listenerRef?.clear()
            listenerRef = if (listener == null) null else WeakReference(listener)
        }

        fun onTick(key: Int) {
            if (!invokeTick) {
                return
            }
            // Captured before posting because calculateTime decrements leftTime right after onTick
            // returns.
            val leftTime = leftTime
            listenerRef?.get()?.let { listener ->
                val task = this
                mainHandler.post {
                    if (task.isStop) {
                        return@post
                    }
                    listener.onTick(key, leftTime)
                }
            }
        }

        fun onFinish(key: Int) {
            L.i(TAG) { "onFinish, key=$key" }
            // Plain let rather than ?.let, so stopCountDown still runs when the listener has been
            // collected. The isStop check on the main thread suppresses a finish stopped in
            // between.
            listenerRef?.get().let { listener ->
                val task = this
                mainHandler.post {
                    if (task.isStop) {
                        return@post
                    }
                    stopCountDown(key, false)
                    listener?.onFinish(key)
                }
            }
        }

        /**
         * 计算下次执行时间，考虑到活动会因为时间问题出现从后台切到前台之类会断网等或者没断网但时间不对的问题
         * - 采用的方法是使用本地时间和网络时间纠正
         */
        fun calculateTime(): Long {
            // The first call sets nextTimestamp to now plus interval and returns interval. Later
            // calls clamp the drift from nextTimestamp to ±interval and return interval minus
            // drift. With interval 1000, arriving 300 ms late gives 700, 1500 ms late gives 0, and
            // 400 ms early gives 1400.
            val timestamp = getTimestamp()
            leftTime -= interval
            return if (nextTimestamp != 0L) {
                var spaceTime = timestamp - nextTimestamp

                spaceTime = when {
                    spaceTime > interval -> {
                        interval
                    }
                    spaceTime < -interval -> {
                        -interval
                    }
                    else -> {
                        spaceTime
                    }
                }
                val time = interval - spaceTime

                // Advances by exactly one interval whatever the real time, so lateness does not
                // accumulate across ticks.
                nextTimestamp += interval
                time
            } else {
                nextTimestamp = timestamp + interval
                interval
            }
        }

        fun stop() {
            // Volatile, so the timer thread and pending main-thread posts see it and discard the
            // task.
            isStop = true
            listenerRef?.clear()
            listenerRef = null
        }

        companion object {
            fun getTaskKey(key: Int): String {
                return "TimerTask: $key"
            }
        }
    }

    private fun startHandlerThread() {
        // Only the first task creates the thread; later starts reuse it until release().
        if (null == handlerThread) {
            val thread = HandlerThread("Official Timer Thread")
            thread.start()
            handler = TimerHandler(thread.looper)
            handlerThread = thread
        }
    }

    private fun stopHandlerThread() {
        handlerThread?.let {
            handler?.removeCallbacksAndMessages(null)
            it.quit()
        }
        handlerThread = null
        handler = null
    }

    private fun clearTaskCache(key: String) {
        SPUtils.getInstance(SP_NAME).put(key, "")
    }

    private fun clearAllCache() {
        SPUtils.getInstance(SP_NAME).clear()
    }

    private fun getTimestamp(): Long {
        return TimestampUtils.getTimestamp()
    }

    private fun updateTimestamp() {
        // Only main-thread posts from updateTimestampTask call this, and they stop rescheduling
        // once no tasks are left.
        if (sparseArray.size() > 0) {
            handler?.removeCallbacks(updateTimestampTask)
            handler?.postDelayed(updateTimestampTask, UPDATE_TIME_INTERVAL)
        }
    }
}
