/*
 * Wraps ZPLog so every log line carries a business tag ahead of the usual tag. Each level formats
 * its message and forwards it to a ZPLog level; overloads without bizTag are deprecated and
 * forward with "def".
 */
package com.dorbetia.live.base.utils

import com.dorbetia.library.zplog.ZPLog

/**
 * Desc: 业务专用日志，每个Log增加业务类型字段
 */
object L {
    @JvmStatic
    fun verbose(bizTag: String, tag: String, msg: String, vararg args: Any) {
        ZPLog.d(bizTag, tag, getString(msg, *args))
    }

    @Deprecated("请使用带bizTag的同名方法", ReplaceWith("debug(@LogTag bizTag: String, tag: String, msg: String, vararg args: Any)"))
    @JvmStatic
    fun debug(tag: String, msg: String, vararg args: Any) {
        debug("def", tag, msg, *args)
    }

    @JvmStatic
    fun debug(bizTag: String, tag: String, msg: String, vararg args: Any) {
        ZPLog.d(bizTag, tag, getString(msg, *args))
    }

    @Deprecated("请使用带bizTag的同名方法", ReplaceWith("info(@LogTag bizTag: String, tag: String, msg: String, vararg args: Any)"))
    @JvmStatic
    fun info(tag: String, msg: String, vararg args: Any) {
        info("def", tag, msg, *args)
    }

    @JvmStatic
    fun info(bizTag: String, tag: String, msg: String, vararg args: Any) {
        ZPLog.i(bizTag, tag, getString(msg, *args))
    }

    @JvmStatic
    fun info(bizTag: String, tag: String, msg: () -> String, vararg args: Any) {
        // The message is built only when this runs; a throw from the lambda or from formatting is
        // printed and nothing is logged.
        try {
            info(bizTag, tag, getString(msg(), *args))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun warn(bizTag: String, tag: String, msg: String, vararg args: Any) {
        ZPLog.e(bizTag, tag, getString(msg, *args))
    }

    @Deprecated("请使用带bizTag的同名方法", ReplaceWith("error(@LogTag bizTag: String, tag: String, msg: String, vararg args: Any)"))
    @JvmStatic
    fun error(tag: String, msg: String, vararg args: Any) {
        error("def", tag, msg, *args)
    }

    @JvmStatic
    fun error(bizTag: String, tag: String, msg: String, vararg args: Any) {
        ZPLog.e(bizTag, tag, getString(msg, *args))
    }

    /**
     * Formats only when args are given, so "100%" with no args passes through unchanged.
     */
    private fun getString(msg: String, vararg args: Any): String = if (args.isEmpty()) {
        msg
    } else {
        String.format(msg, *args)
    }

    /**
     * Six levels, each taking only a tag and message, with no bizTag.
     */
    interface LogApi {
        fun verbose(tag: String, msg: String)

        fun debug(tag: String, msg: String)

        fun info(tag: String, msg: String)

        fun warn(tag: String, msg: String)

        fun error(tag: String, msg: String)

        fun fatal(tag: String, msg: String)
    }
}
