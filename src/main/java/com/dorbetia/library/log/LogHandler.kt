/*
 * Receives delivered log entries, with the message still a lambda, and exceptions reported through
 * L.postException.
 */
package com.dorbetia.library.log

/**
 * 日志处理器（监听器）
 * 如本地缓存、上报服务器、上报第三方等
 */
interface LogHandler {

    fun log(priority: Priority, groupTag: String?, tag: String, message: () -> String, throwable: Throwable? = null)

    fun postException(t: Throwable)
}
