package com.dorbetia.android.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ZpThreadUtils {
    @JvmStatic
    val mainHandler = Handler(Looper.getMainLooper())

    private val ioPool: ExecutorService by lazy {
        Executors.newFixedThreadPool(2 * Runtime.getRuntime().availableProcessors() + 1)
    }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** Runs [runnable] at once when called on the main thread, else posts it there. */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (isMainThread()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    /** Same as [runOnUiThread]. */
    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        runOnUiThread(runnable)
    }

    /** Always posts [runnable] to the main thread, also when called there. */
    @JvmStatic
    fun postOnMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /**
     * Runs [SimpleTask.doInBackground] on the IO pool, then its result goes to
     * [SimpleTask.onSuccess] on the main thread; an exception goes to [SimpleTask.onFail] there.
     */
    @JvmStatic
    fun <T> executeByIo(task: SimpleTask<T>) {
        ioPool.execute {
            try {
                val result = task.doInBackground()
                mainHandler.post { task.onSuccess(result) }
            } catch (t: Throwable) {
                mainHandler.post { task.onFail(t) }
            }
        }
    }

    abstract class SimpleTask<T> {
        abstract fun doInBackground(): T

        abstract fun onSuccess(result: T)

        open fun onFail(t: Throwable) {
            t.printStackTrace()
        }
    }
}
