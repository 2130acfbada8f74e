/*
 * Sends messages to android.util.Log at five levels, but writes them only when the SDK config's
 * debug flag is on or the caller passes release = true. Otherwise it returns 0 without logging.
 * The two-argument overloads pass no throwable and release false, so they log only in debug.
 */
package com.lorrelix.social.xjfad.log

import android.util.Log
import com.lorrelix.social.xjfad.SocialSDK

@Deprecated("直接用LogManager就好")
object AppLog {

    /**
     * Read from SocialSDK.config on every call, so a change to the flag applies to the next
     * message.
     */
    private val debug: Boolean
        get() {
            return SocialSDK.config.debug
        }

    @JvmStatic
    fun v(tag: String, msg: String) {
        v(tag, msg, null, false)
    }

    @JvmStatic
    fun v(tag: String, msg: String, e: Throwable? = null, release: Boolean = false) = when {
        debug || release -> Log.v(tag, msg, e)
        else -> 0
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        i(tag, msg, null, false)
    }

    @JvmStatic
    fun i(tag: String, msg: String, e: Throwable? = null, release: Boolean = false) = when {
        debug || release -> Log.i(tag, msg, e)
        else -> 0
    }


    @JvmStatic
    fun d(tag: String, msg: String) {
        d(tag, msg, null, false)
    }

    @JvmStatic
    fun d(tag: String, msg: String, e: Throwable? = null, release: Boolean = false) = when {
        debug || release -> Log.d(tag, msg, e)
        else -> 0
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        w(tag, msg, null, false)
    }

    @JvmStatic
    fun w(tag: String, msg: String, e: Throwable? = null, release: Boolean = false) = when {
        debug || release -> Log.w(tag, msg, e)
        else -> 0
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        e(tag, msg, null, false)
    }

    @JvmStatic
    fun e(tag: String, msg: String, e: Throwable? = null, release: Boolean = false) = when {
        // The parameter e (a Throwable) shadows the function name e, so this branch passes the
        // throwable, not the function.
        debug || release -> Log.e(tag, msg, e)
        else -> 0
    }
}
