/*
 * Text helpers for throwables: a user-facing toast preferred over the message, and a failure
 * reason for analytics that folds in the class name.
 */
package com.dorbetia.live.base.utils.ext

import com.dorbetia.comm.ZpServerException
import com.dorbetia.live.base.utils.http.ServerException
import com.blankj.utilcode.util.ReflectUtils

 /**
  * Overwrites the private detailMessage field by reflection; any failure is printed and swallowed,
  * and the message stays as it was.
  */
 fun Throwable.setMessage(message: String) {
    try {
        ReflectUtils.reflect(this).field("detailMessage", message)
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
}

/**
 * An empty toast on ZpServerException and a null toast on ServerException fall back to message.
 */
val Throwable.toastOrMessage: String?
    get() = when(this) {
        is ZpServerException -> {
            if (toast.isEmpty()) {
                message
            } else {
                toast
            }
        }
        is ServerException -> {
            toast ?: message
        }
        else -> {
            message
        }
    }

/**
 * Function form of [toastOrMessage], as callers write it: `e.getToastOrMessage()`.
 */
@JvmName("toastOrMessageOf")
fun Throwable.getToastOrMessage(): String? = toastOrMessage

/**
 * A ServerException keeps its message even when empty. Other throwables use toString, e.g.
 * IOException("timeout") gives "java.io.IOException: timeout", and use "throwable: msg" only when
 * toString lacks the message.
 */
fun Throwable.saFailReason(): String? {
    val throwable = this
    var msg: String? = throwable.message
    if (throwable is ServerException) {
        if (msg == null) {
            msg = throwable.toString()
        }
    } else if (msg.isNullOrEmpty()) {
        msg = throwable.toString()
    } else if (throwable.toString().contains(msg)) {
        msg = throwable.toString()
    } else {
        msg = "$throwable: $msg"
    }
    return msg
}
