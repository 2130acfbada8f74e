package com.dorbetia.common.network.ext

import com.dorbetia.comm.ZpServerException

/**
 * Prefers the toast text; an empty toast falls back to message.
 */
val ZpServerException.toastOrMessage: String
     get() = toast.ifEmpty { message }

/**
 * The server's toast (or message) for a ZpServerException, the message of any other throwable.
 */
fun Throwable.getToastOrMessage(): String = when (this) {
    is ZpServerException -> toastOrMessage
    else -> message.orEmpty()
}
