/*
 * Runs the wrapped task once, either when a queue it is registered with goes idle or 1.5 seconds
 * after construction, whichever comes first.
 */
package com.dorbetia.android.utils

import android.os.Looper
import android.os.MessageQueue

import com.dorbetia.base.coroutine.AppScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IdleHandlerTimeout(private val runnable: Runnable) : MessageQueue.IdleHandler, Runnable {
    private var hasRun = false
    private var idleRun = false

    init {
        AppScope.mainScope.launch {
            delay(1500L)
            run()
        }
    }

    override fun queueIdle(): Boolean {
        idleRun = true
        run()
        return false
    }

    override fun run() {
        if (hasRun) return
        hasRun = true
        runnable.run()

        // Only the timeout path needs to unregister, because after queueIdle returns false the
        // queue drops the handler itself.
        if (!idleRun) {
            //延迟小于消息队列延迟任务的时候,需要 removeIdleHandler
            Looper.myQueue().removeIdleHandler(this)
        }
    }
}
