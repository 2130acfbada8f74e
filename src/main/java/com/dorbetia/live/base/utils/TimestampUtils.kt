package com.dorbetia.live.base.utils

import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.SysApi
import com.dorbetia.live.base.api.ZvodRetrofit
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Server time. The offset to the device clock is fetched from /api/sys/ts/ (seconds); until the
 * first answer arrives the device clock is used as is.
 */
object TimestampUtils {
    private const val TAG = "TimestampUtils"

    /**
     * Server milliseconds minus device milliseconds.
     */
    @Volatile
    var curTimeDiff: Long = 0L
        private set

    @Volatile
    private var synced = false
    private val requesting = AtomicBoolean(false)
    private val pendingTasks = ArrayList<() -> Unit>()

    @get:JvmName("timestampValue")
    val timestamp: Long
        get() = getTimestamp()

    @get:JvmName("isSyncTimestampValue")
    val isSyncTimestamp: Boolean
        get() = synced

    /**
     * Server time in milliseconds.
     */
    @JvmStatic
    fun getTimestamp(): Long = System.currentTimeMillis() + curTimeDiff

    @JvmStatic
    fun isSyncTimestamp(): Boolean = synced

    fun init() {
        updateTimestamp()
    }

    /**
     * Asks the server for its time; a request already under way is not repeated.
     */
    @JvmStatic
    fun updateTimestamp() {
        if (!requesting.compareAndSet(false, true)) return
        val requestTime = System.currentTimeMillis()
        ZvodRetrofit().proxy(SysApi::class.java)
            .getTs()
            .subscribe({ result ->
                requesting.set(false)
                if (result.ts <= 0) return@subscribe
                // Half the round trip is taken as the time the answer travelled.
                val now = System.currentTimeMillis()
                val serverNow = result.ts * 1000 + (now - requestTime) / 2
                curTimeDiff = serverNow - now
                synchronized(pendingTasks) { synced = true }
                L.d(TAG) { "updateTimestamp: ts=${result.ts}, curTimeDiff=$curTimeDiff" }
                runPendingTasks()
            }, { e ->
                requesting.set(false)
                L.w(TAG, e) { "updateTimestamp failed" }
            })
    }

    /**
     * Runs the block now when the server time is known, else once it is.
     */
    @JvmStatic
    fun runOnSyncTimestamp(block: () -> Unit) {
        val runNow = synchronized(pendingTasks) {
            if (!synced) pendingTasks.add(block)
            synced
        }
        if (runNow) {
            block()
        } else {
            updateTimestamp()
        }
    }

    private fun runPendingTasks() {
        val tasks = synchronized(pendingTasks) {
            pendingTasks.toList().also { pendingTasks.clear() }
        }
        tasks.forEach {
            try {
                it()
            } catch (e: Throwable) {
                L.e(TAG, e)
            }
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss.SSS"; ten-digit values are taken as seconds.
     */
    @JvmStatic
    fun formatTimestamp(timestamp: Long): String {
        return SimpleDateFormatImpl(SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)).format(timestamp)
    }

    @JvmStatic
    fun formatTimeStamp(timestamp: Long, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))
    }
}
