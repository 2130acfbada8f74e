/*
 * Runs keyed countdowns on one shared background HandlerThread and delivers their callbacks on the
 * main thread. startCountDown stores a TimerTask in a registry keyed by an int and sends a message
 * with that int as its what. TimerHandler then reschedules that message each tick, using a delay
 * that corrects for drift. The registry, handler and thread are shared state, guarded by
 * synchronizing on this object. While any task exists, a two-minute chain keeps the shared
 * timestamp source refreshed. When the last task stops, pending work and the preferences cache are
 * cleared, but only release quits the thread.
 */
package com.dorbetia.live.official

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.TimestampUtils
import com.blankj.utilcode.util.SPUtils
import java.lang.ref.WeakReference

object OfficialTimer {
    private const val TAG = "OfficialTimer"
    private const val SP_NAME = "OfficialTimer_SP"
    private const val UPDATE_TIME_INTERVAL = 2 * 60 * 1000L
    private var handler: TimerHandler? = null
    private var handlerThread: HandlerThread? = null
    /**
     * Whether this registry is empty decides when the timestamp refresher is armed and when clean
     * runs.
     */
    private val sparseArray = SparseArray<TimerTask>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs on the timer thread, then reschedules itself from main through updateTimestamp, which
     * reposts only while tasks remain, so the chain ends once the registry empties.
     */
    private val updateTimestampTask = Runnable {
        TimestampUtils.updateTimestamp()
        mainHandler.post {
            updateTimestamp()
        }
    }

    @Synchronized
    fun startCountDown(
        key: Int,
        millisInFuture: Long,
        listener: Listener,
        interval: Long = 1_000L,
        invokeTick: Boolean = true,
    ) {
        if (interval <= 0) {
            L.info(TAG, "startCountDown, interval is less than 0")
            return
        }

        // A task that is mapped but already stopped is dropped and replaced. A live one makes a
        // repeated start a no-op, which keeps its original duration and listener.
        var task = sparseArray[key]
        if (task?.isStop == true) {
            L.info(TAG, "startCountDown, is stop")
            stopCountDown(key, false)
            task = null
        }
        if (task != null) {
            //Not done yet
            L.info(TAG, "startCountDown, key: $key, the task is not null")
            return
        }
        // A non-positive duration registers nothing and reports finish at once on the main thread.
        if (millisInFuture <= 0) {
            L.info(TAG, "startCountDown, key: $key, millisInFuture is less than 0")
            onFinishOnUiThread(key, listener)
            return
        }
        // Measured before the put, so only the first task added to an empty registry arms the
        // refresher.
        val needUpdateTimestamp = sparseArray.size() == 0
        handler?.removeMessages(key)
        task = TimerTask(
            leftTime = millisInFuture,
            interval = interval,
            invokeTick = invokeTick,
            startTimestamp = getTimestamp()
        )
        sparseArray.put(key, task)
        task.setListener(listener)
        L.info(TAG, "startCountDown, key: $key, task: $task")
        // The handler stays null until the thread exists, so the handler calls above this line are
        // no-ops on a first start.
        startHandlerThread()
        if (needUpdateTimestamp) {
            handler?.removeCallbacks(updateTimestampTask)
            handler?.postDelayed(updateTimestampTask, UPDATE_TIME_INTERVAL)
        }
        // The first message is sent without delay, so the first tick reports the full
        // millisInFuture.
        handler?.let { handler ->
            val message = handler.obtainMessage(key, task)
            handler.sendMessage(message)
        }
    }

    private fun onFinishOnUiThread(key: Int, listener: Listener) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            listener.onFinish(key)
        } else {
            mainHandler.post {
                listener.onFinish(key)
            }
        }
    }

    @Synchronized
    fun stopCountDown(key: Int, showLog: Boolean = true) {
        val task = sparseArray[key]
        if (showLog) {
            L.info(TAG, "stopCountDown, key: $key, task: $task")
        }
        if (task == null) return
        task.stop()
        sparseArray.remove(key)
        // Overwrites this key's preference entry with an empty string, under the name built by
        // getTaskKey.
        clearTaskCache(TimerTask.getTaskKey(key))
        if (sparseArray.size() <= 0) {
            clean()
        }
    }

    @Synchronized
    fun clean() {
        L.info(TAG, "clean")
        // A null token removes every pending message and callback, including the timestamp
        // refresher.
        handler?.removeCallbacksAndMessages(null)
        val size = sparseArray.size()
        for (i in 0 until size) {
            sparseArray.valueAt(i).stop()
        }
        sparseArray.clear()

        clearAllCache()
    }

    @Synchronized
    fun release() {
        L.info(TAG, "release")
        clean()
        // Only this path quits the thread; a later startCountDown builds a fresh one.
        stopHandlerThread()
    }

    private fun startHandlerThread() {
        if (handlerThread != null) return
        val handlerThread = HandlerThread("Official Timer Thread")
        handlerThread.start()
        // HandlerThread.getLooper blocks until the new thread has prepared its looper.
        val looper = handlerThread.looper
        handler = TimerHandler(looper)
        OfficialTimer.handlerThread = handlerThread
    }

    private fun stopHandlerThread() {
        val handlerThread = this.handlerThread
        if (handlerThread != null) {
            handler?.removeCallbacksAndMessages(null)
            handlerThread.quit()
        }
        this.handlerThread = null
        this.handler = null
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
        if (sparseArray.size() > 0) {
            handler?.removeCallbacks(updateTimestampTask)
            handler?.postDelayed(updateTimestampTask, UPDATE_TIME_INTERVAL)
        }
    }

    data class TimerTask(
        var leftTime: Long,
        val interval: Long,
        val invokeTick: Boolean,
        var startTimestamp: Long,
    ) {
        /**
         * Expected time of the next tick; zero means calculateTime has not run yet.
         */
        private var nextTimestamp: Long = 0L
        @Volatile
        var isStop: Boolean = false
        @Volatile
        private var listenerRef: WeakReference<Listener>? = null

        /**
         * Held weakly so the timer does not keep the listener alive; once it is collected,
         * callbacks are silently skipped.
         */
        fun setListener(listener: Listener? = null) {
            this.listenerRef?.clear()
            this.listenerRef = listener?.run { WeakReference(this) }
        }

        fun onTick(key: Int) {
            if (!invokeTick) return
            // Captured now because calculateTime lowers leftTime before the posted runnable runs.
            val leftTime = this.leftTime
            listenerRef?.get()?.let { listener ->
                mainHandler.post {
                    // Rechecked on main because the task may be stopped between the post and its
                    // run.
                    if (isStop) return@post
                    listener.onTick(key, leftTime)
                }
            }
        }

        fun onFinish(key: Int) {
            L.info(TAG, "onFinish, key=$key")
            val listener = listenerRef?.get()
            mainHandler.post {
                if (isStop) return@post
                // Removes the task, and possibly cleans everything, before the listener is told.
                stopCountDown(key, false)
                listener?.onFinish(key)
            }
        }

        /**
         * Returns the delay to the next tick. With an interval of 1000, the first call sets
         * nextTimestamp to now+1000 and returns 1000. A call arriving 30 ms late returns 970.
         * Lateness of 1500 is clamped to 1000, giving a delay of 0. leftTime always drops by one
         * full interval.
         */
        fun calculateTime(): Long {
            val currentTimestamp = getTimestamp()
            leftTime -= interval

            var countDownInterval = interval
            if (nextTimestamp != 0L) {
                var offset = currentTimestamp - nextTimestamp
                if (offset > interval) { //偏移不能大于interval
                    offset = interval
                } else if (offset < -interval) { //偏移不能小于-interval
                    offset = -interval
                }
                countDownInterval -= offset
                nextTimestamp += interval
            } else {
                nextTimestamp = currentTimestamp + interval
            }
            return countDownInterval
        }

        fun stop() {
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

    private class TimerHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            val task = msg.obj as? TimerTask ?: return
            // Locking the timer object serializes each tick with startCountDown and stopCountDown.
            synchronized(OfficialTimer) {
                if (task.isStop) return
                val key = msg.what
                removeMessages(key) //预防可能存在的重复消息
                // With 3000 ms left and an interval of 1000, ticks report 3000, 2000 and 1000, and
                // the fourth message finishes.
                if (task.leftTime <= 0) { //计时结束
                    task.onFinish(key)
                    return
                }
                task.onTick(key)
                val time = task.calculateTime()
                val message = obtainMessage(key, task)
                sendMessageDelayed(message, time)
            }
        }

    }

    /**
     * Both callbacks are invoked on the main thread.
     */
    interface Listener {
        fun onTick(key: Int, millisUntilFinished: Long)
        fun onFinish(key: Int)
    }
}
