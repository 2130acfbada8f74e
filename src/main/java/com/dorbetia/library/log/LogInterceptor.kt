/*
 * L.processLog calls interceptors in list order, only in debug mode, passing each one the previous
 * output as message; only the dispatcher, kept last, reaches handlers.
 */
package com.dorbetia.library.log

/**
 * 日志拦截器，可对消息做各种拦截处理，如染色、不同终端（windows、logcat、上传服务器等）不同的屏蔽策略（比如
 * windows显示所有日志，而logcat只显示我们关注的tag）
 * 返回一个新的消息将在下一个拦截器生效，你可以在返回空（return null）来拦截消息（debug模式下）
 */
interface LogInterceptor {

    fun intercept(
        priority: Priority,
        groupTag: String?,
        tag: String,
        message: () -> String,
        throwable: Throwable? = null
    ): (() -> String)?

}
