/*
 * Runs a task once, either when the message queue goes idle or after maxDelay milliseconds,
 * whichever comes first. isExecuted keeps the losing path from running the task again.
 */
package com.dorbetia.live.app

import android.os.Looper
import com.blankj.utilcode.util.ThreadUtils

/**
 * 主线程空闲任务
 * @param innerTask 要执行的任务
 * @param maxDelay 最大执行延时时间(单位毫秒)，即在此时间时间内主线程一直未空闲，直接执行
 */
class MainThreadIdleTask(private val innerTask: Runnable, private val maxDelay: Long): Runnable {
    private var isExecuted = false

    fun start() {
        ThreadUtils.getMainHandler().postDelayed(this, maxDelay)
        // The idle handler is registered on the calling thread's queue, so the idle path watches
        // the main thread only when start runs there. Returning false removes the handler after
        // its single call.
        Looper.myQueue().addIdleHandler {
            ThreadUtils.getMainHandler().removeCallbacks(this)
            this.run()
            return@addIdleHandler false
        }
    }

    override fun run() {
        if (isExecuted) {
            return
        }
        isExecuted = true

        try {
            innerTask.run()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }
}
