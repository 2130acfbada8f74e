/*
 * Forwards debug logs to a settable hook; while dHook is null, every call is dropped and the
 * lambda never runs.
 */
package com.lorrelix.social.im.utils

import kotlin.jvm.JvmStatic

object EaseimLog {

    var dHook: LogHook? = null

    @JvmStatic
    fun d(tag: String, msg: Any?) {
        dHook?.d(tag, msg.toString())
    }
    @JvmStatic
    fun d(tag: String, msgFun: () -> Any?) {
        dHook?.d(tag, msgFun)
    }

    interface LogHook {
        fun d(tag: String, msg: Any?)
        fun d(tag: String, msgFun: () -> Any?)
    }
}
