/*
 * Central logging entry point. Every d, i, w, e and log overload funnels into processLog with a
 * priority, an optional group tag, a tag, a lazy message and an optional throwable. In debug mode
 * the entry walks the interceptor list in order; each interceptor returns the message lambda for
 * the next one, or null to stop. The built-in dispatcher sits last and hands the result to the
 * registered handlers. Outside debug mode the interceptors are skipped and each handler receives
 * the original message directly. Handlers must be registered through addLogHandler before anything
 * is delivered, and the enable methods reshape the interceptor list at runtime.
 */
package com.dorbetia.library.log

import android.os.Build
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 日志统一管理类
 */
object L {

    /**
     * Chooses the processLog path: true runs the interceptor chain, false sends entries straight
     * to the handlers. It also gates printStackTrace, and it stays true until enableDebugMode
     * changes it.
     */
    private var isDebugMode = true

    /**
     * Ordered chain, consulted only in debug mode. Each CopyOnWriteArrayList iteration works on a
     * snapshot, so the enable methods can change the list while processLog is iterating it.
     */
    private val interceptors = CopyOnWriteArrayList<LogInterceptor>()

    @Deprecated(
        message = "弃用",
        replaceWith = ReplaceWith("使用带tag的方法"),
    )
    /**
     * Tag used by the deprecated overloads that take no tag: d(message), e(message) and
     * e(throwable).
     */
    private var defaultTag = "LantarexLog"

    /**
     * Every registered handler. addLogHandler hands this same list object to the dispatcher, so
     * both branches of processLog see the same handlers.
     */
    private val handlers = CopyOnWriteArrayList<LogHandler>()

    /**
     * Default order is the tag interceptor first and the dispatcher second. The dispatcher ends
     * the chain by returning null, so anything added later must go before it, as addLogInterceptor
     * arranges.
     */
    init {
        interceptors.add(LogTagInterceptor())
        interceptors.add(LogDispatchInterceptor())
    }

    /**
     * 开启debug模式
     */
    fun enableDebugMode(isDebugMode: Boolean) {
        L.isDebugMode = isDebugMode
    }

    /**
     * 开启指定tag的debug日志
     */
    fun enableDebugTag(tag: String) {
        // Forwards the tag to the first LogTagInterceptor in the chain; once enableAllDebugTags
        // has removed it, this call does nothing.
        interceptors.firstOrNull { it is LogTagInterceptor }?.let {
            (it as LogTagInterceptor).enableTag(tag)
        }
    }

    /**
     * 开启所有debug日志tag
     */
    fun enableAllDebugTags() {
        // removeIf needs API 24; older devices use the loop below instead.
        if (Build.VERSION.SDK_INT >= 24) {
            interceptors.removeIf { it is LogTagInterceptor }
        } else {
            // The CopyOnWriteArrayList iterator reads a snapshot, so removing from the list inside
            // the loop throws no ConcurrentModificationException and still visits every element of
            // the snapshot.
            val interceptorIterator = interceptors.iterator()
            while (interceptorIterator.hasNext()) {
                val interceptor = interceptorIterator.next()
                if (interceptor is LogTagInterceptor) {
                    interceptors.remove(interceptor)
                }
            }
        }
    }

    /**
     * 开启日志堆栈追踪
     */
    fun enableLogStack(enable: Boolean) {
        if (enable) {
            // Keeps repeated calls with true from adding a second LogLineInterceptor.
            if (interceptors.none { it is LogLineInterceptor }) {
                // Goes through addLogInterceptor so the new interceptor lands before the
                // dispatcher.
                addLogInterceptor(LogLineInterceptor())
            }
        } else {
            if (Build.VERSION.SDK_INT >= 24) {
                // Disabling removes every LogLineInterceptor, including any added directly through
                // addLogInterceptor.
                interceptors.removeIf { it is LogLineInterceptor }
            } else {
                val interceptorIterator = interceptors.iterator()
                while (interceptorIterator.hasNext()) {
                    val interceptor = interceptorIterator.next()
                    if (interceptor is LogLineInterceptor) {
                        interceptors.remove(interceptor)
                    }
                }
            }
        }
    }

    /**
     * Inserts just before the last element, which keeps the dispatcher at the end, since the shown
     * code never removes it. With the default [tag, dispatcher] of size 2 the index is 1, giving
     * [tag, new, dispatcher]; after enableAllDebugTags leaves [dispatcher], the index is 0, giving
     * [new, dispatcher].
     */
    fun addLogInterceptor(interceptor: LogInterceptor) {
        interceptors.add(if (interceptors.size == 1) {
            0
        } else {
            interceptors.size - 1
        }, interceptor)
    }

    /**
     * The dispatcher starts with its own empty list, so the debug path delivers nothing until this
     * runs. Adding the same handler twice makes it receive each entry twice.
     */
    fun addLogHandler(handler: LogHandler) {
        handlers.add(handler)
        for (interceptor in interceptors) {
            // Only the first dispatcher found is updated. It gets the handlers list itself, not a
            // copy, so handlers added later also reach it.
            if (interceptor is LogDispatchInterceptor) {
                interceptor.updateHandler(handlers)
                break
            }
        }
    }

    /*---------------------------打印--------------------------*/
    @JvmStatic
    @Deprecated(
        message = "弃用",
        replaceWith = ReplaceWith("d(tag) { message }"),
    )
    fun d(tag: String, message: String) {
        // String overloads wrap an already built message in a lambda, so the caller pays for the
        // string even if nothing prints it.
        processLog(Priority.DEBUG, null, tag, { message }, null)
    }

    @JvmStatic
    @Deprecated(
        message = "弃用",
        replaceWith = ReplaceWith("d(tag) { message }"),
    )
    fun d(message: String) {
        processLog(Priority.DEBUG, null, defaultTag, { message }, null)
    }

    /**
     * Lambda overloads pass the message on unevaluated; the interceptors and handlers decide
     * whether it is ever built.
     */
    @JvmStatic
    fun d(tag: String, message: () -> String) {
        processLog(Priority.DEBUG, null, tag, message, null)
    }

    /**
     * groupTag is passed through as given; the overloads without it send null.
     */
    @JvmStatic
    fun d(groupTag: String, tag: String, message: () -> String) {
        processLog(Priority.DEBUG, groupTag, tag, message, null)
    }

    @JvmStatic
    fun d(tag: String, throwable: Throwable, message: () -> String) {
        processLog(Priority.DEBUG, null, tag, message, throwable)
    }

    @JvmStatic
    fun d(groupTag: String, tag: String, throwable: Throwable, message: () -> String) {
        processLog(Priority.DEBUG, groupTag, tag, message, throwable)
    }

    @JvmStatic
    @Deprecated(
        message = "弃用",
        replaceWith = ReplaceWith("i(tag) { message }"),
    )
    fun i(tag: String, message: String) {
        processLog(Priority.INFO, null, tag, { message }, null)
    }

    @JvmStatic
    fun i(tag: String, message: () -> String) {
        processLog(Priority.INFO, null, tag, message, null)
    }

    @JvmStatic
    fun i(tag: String, throwable: Throwable, message: () -> String) {
        processLog(Priority.INFO, null, tag, message, throwable)
    }

    @JvmStatic
    fun i(groupTag: String, tag: String, message: () -> String) {
        processLog(Priority.INFO, groupTag, tag, message, null)
    }

    @JvmStatic
    fun i(groupTag: String, tag: String, throwable: Throwable, message: () -> String) {
        processLog(Priority.INFO, groupTag, tag, message, throwable)
    }

    @JvmStatic
    @Deprecated(
        message = "弃用",
        replaceWith = ReplaceWith("w(tag) { message }"),
    )
    fun w(tag: String, message: String) {
        processLog(Priority.WARN, null, tag, { message }, null)
    }

    @JvmStatic
    fun w(tag: String, message: () -> String) {
        processLog(Priority.WARN, null, tag, message, null)
    }

    @JvmStatic
    fun w(tag: String, throwable: Throwable, message: () -> String) {
        processLog(Priority.WARN, null, tag, message, throwable)
    }

    @JvmStatic
    fun w(groupTag: String, tag: String, message: () -> String) {
        processLog(Priority.WARN, groupTag, tag, message, null)
    }

    @JvmStatic
    fun w(groupTag: String, tag: String, throwable: Throwable, message: () -> String) {
        processLog(Priority.WARN, groupTag, tag, message, throwable)
    }

    @JvmStatic
    @Deprecated(
        message = "弃用",
        replaceWith = ReplaceWith("e(tag) { message }"),
    )
    fun e(message: String) {
        processLog(Priority.ERROR, null, defaultTag, { message }, null)
    }

    @JvmStatic
    @Deprecated(
        message = "弃用",
        replaceWith = ReplaceWith("e(tag,throwable) { message }"),
    )
    fun e(throwable: Throwable) {
        // No message is supplied, so handlers get a lambda returning an empty string alongside the
        // throwable.
        processLog(Priority.ERROR, null, defaultTag, { "" }, throwable)
    }

    @JvmStatic
    @Deprecated(
        message = "弃用",
        replaceWith = ReplaceWith("e(tag) { message }"),
    )
    fun e(tag: String, message: String) {
        processLog(Priority.ERROR, null, tag, { message }, null)
    }

    @JvmStatic
    @Deprecated(
        message = "弃用",
        replaceWith = ReplaceWith("e(tag,throwable) { message }"),
    )
    fun e(tag: String, throwable: Throwable) {
        processLog(Priority.ERROR, null, tag, { "" }, throwable)
    }

    @JvmStatic
    fun e(tag: String, message: () -> String) {
        processLog(Priority.ERROR, null, tag, message, null)
    }

    @JvmStatic
    fun e(tag: String, throwable: Throwable, message: () -> String) {
        processLog(Priority.ERROR, null, tag, message, throwable)
    }

    @JvmStatic
    fun e(groupTag: String, tag: String, message: () -> String) {
        processLog(Priority.ERROR, groupTag, tag, message, null)
    }

    @JvmStatic
    fun e(groupTag: String, tag: String, throwable: Throwable, message: () -> String) {
        processLog(Priority.ERROR, groupTag, tag, message, throwable)
    }

    /**
     * Same as the fixed-priority overloads, except that the caller chooses the priority.
     */
    @JvmStatic
    fun log(priority: Priority, tag: String, message: () -> String) {
        processLog(priority, null, tag, message, null)
    }

    @JvmStatic
    fun log(priority: Priority, tag: String, throwable: Throwable, message: () -> String) {
        processLog(priority, null, tag, message, throwable)
    }

    @JvmStatic
    fun log(priority: Priority, groupTag: String, tag: String, message: () -> String) {
        processLog(priority, groupTag, tag, message, null)
    }

    @JvmStatic
    fun log(
        priority: Priority,
        groupTag: String,
        tag: String,
        throwable: Throwable,
        message: () -> String,
    ) {
        processLog(priority, groupTag, tag, message, throwable)
    }

    private fun processLog(
        priority: Priority,
        groupTag: String?,
        tag: String,
        message: () -> String,
        throwable: Throwable?,
    ) {
        // Each interceptor's returned lambda replaces pMessage for the next one. Because forEach
        // is inline, a null result makes a non-local return that ends processLog at once, so later
        // interceptors never run.
        if (isDebugMode) {
            var pMessage = message
            interceptors.forEach {
                pMessage = it.intercept(priority, groupTag, tag, pMessage, throwable) ?: return
            }
        } else {
            // Non-debug path: interceptors, including tag filtering and message changes, are
            // bypassed, and handlers get the caller's original lambda.
            try {
                // The try wraps the whole loop, so if one handler throws, the handlers after it
                // are skipped for this entry.
                handlers.forEach {
                    it.log(priority, groupTag, tag, message, throwable)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * 打印异常栈日志信息
     */
    @JvmStatic
    fun printStackTrace(tag: String, message: String) {
        //debug模式下打印日志
        if (isDebugMode) {
            val stackTrace = Thread.currentThread().stackTrace
            // Drops the first three frames of the current thread's stack and writes each remaining
            // frame as a tab-indented "at" line.
            val stackInfo = stackTrace.drop(3).joinToString("\n") { "\tat $it" }
            val logMsg = "$message\nStackTrace:\n$stackInfo"
            // Logged as WARN through w, so it passes the same interceptor chain as any other
            // entry; message "boom" yields "boom\nStackTrace:\n\tat <frame>" with one line per
            // frame.
            w(tag) { logMsg }
        }
    }

    /**
     * 上报异常
     */
    @JvmStatic
    fun postException(t: Throwable) {
        // Runs regardless of debug mode; as in processLog, a handler that throws stops the
        // remaining ones.
        try {
            handlers.forEach {
                it.postException(t)
            }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }
}
