/*
 * Forwards log calls to L, gating debug and info output behind two switches: the runtime flag from
 * BaseUtils.getDebug() and the Android log property for tag "live". Warnings and errors are always
 * forwarded. Each level has overloads with an optional tag or biz tag, and some take a lambda for
 * the message.
 */
package com.dorbetia.live.base.utils

import android.util.Log

/**
 * 全局日志系统控制器
 * 可cmd: setprop log.tag.live debug 开启Android日志
 */
object LogManager {
    /**
     * This is read once, when the object is first used, so running setprop afterwards only takes
     * effect in a new process.
     */
    private val propDebug = Log.isLoggable("live", Log.DEBUG)

    /**
     * This is recomputed on every call; if BaseUtils.getDebug() throws, the error is printed and
     * treated as off, so only the property switch can still enable output.
     */
    private val debug: Boolean
        get() {
            return try {
                BaseUtils.getDebug()
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        }

    @JvmStatic
    fun d(msg: Any?) {
        if (debug || propDebug) {
            L.debug("", msg.toString())
        }
    }

    @JvmStatic
    fun d(tag: String, msg: Any?) {
        if (debug || propDebug) {
            L.debug(tag, msg.toString())
        }
    }

    @JvmStatic
    fun d(tag: String, msg: () -> Any?) {
        if (debug || propDebug) {
            L.debug(tag, msg().toString())
        }
    }

    @JvmStatic
    fun d(bizTag: String, tag: String, msg: Any?) {
        if (debug || propDebug) {
            L.debug(bizTag, tag, msg.toString())
        }
    }

    @JvmStatic
    fun i(msg: Any?) {
        if (debug || propDebug) {
            L.info("", msg.toString())
        }
    }

    @JvmStatic
    fun i(tag: String, msg: Any?) {
        if (debug || propDebug) {
            L.info(tag, msg.toString())
        }
    }

    @JvmStatic
    fun i(bizTag: String, tag: String, msg: Any?) {
        if (debug || propDebug) {
            L.info(bizTag, tag, msg.toString())
        }
    }

    /**
     * Warnings skip the debug gate; overloads without a biz tag fill it with "def".
     */
    @JvmStatic
    fun w(msg: Any?) {
        L.warn("def", "", msg.toString())
    }

    @JvmStatic
    fun w(tag: String, msg: Any?) {
        L.warn("def", tag, msg.toString())
    }

    @JvmStatic
    fun w(bizTag: String, tag: String, msg: Any?) {
        L.warn(bizTag, tag, msg.toString())
    }

    /**
     * A null msg is logged as the text "null", because it goes through the nullable toString().
     */
    @JvmStatic
    fun e(msg: Any?) {
        L.error("", msg.toString())
    }

    @JvmStatic
    fun e(tag: String, msg: Any?) {
        L.error(tag, msg.toString())
    }

    /**
     * Unlike the debug lambda overload, this lambda always runs.
     */
    @JvmStatic
    fun e(tag: String, msg: () -> Any?) {
        L.error(tag, msg().toString())
    }

    @JvmStatic
    fun e(bizTag: String, tag: String, msg: Any?) {
        L.error(bizTag, tag, msg.toString())
    }
}
