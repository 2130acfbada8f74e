/*
 * Last link of L's debug-mode chain: passes the message, already transformed by earlier
 * interceptors, to each handler, then ends the chain.
 */
package com.dorbetia.library.log

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Log dispatchers
 * 打印分发器
 * [L] will add it automatically
 */
class LogDispatchInterceptor : LogInterceptor {

    /**
     * Empty until L.addLogHandler supplies L's own handler list.
     */
    private var handlers = CopyOnWriteArrayList<LogHandler>()

    fun updateHandler(handlers: CopyOnWriteArrayList<LogHandler>) {
        this.handlers = handlers
    }

    override fun intercept(
        priority: Priority,
        groupTag: String?,
        tag: String,
        message: () -> String,
        throwable: Throwable?
    ): (() -> String)? {
        //debug模式下打印日志
        try {
            handlers.forEach {
                it.log(priority, groupTag, tag, message, throwable)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Null makes processLog stop, so no interceptor after this one runs.
        return null
    }
}
