/*
 * Models a network call's outcome as Success or Error. ServerSuccess is a Success that also
 * carries a request id and a toast, and Error wraps a Throwable. Extension readers pull data,
 * codes, messages, toasts and request ids from either case. Server details come only from a
 * ZpServerException inside Error; any other exception gives null, empty text or -1. onSuccess and
 * onError run their block only for the matching case and return the same result, so they can be
 * chained.
 */
package com.dorbetia.comm

/**
 * 网络
 */
sealed class ZpResult<out T> {

    open class Success<out T>(
        val data: T,
    ) : ZpResult<T>()

    /**
     * As a subclass of Success, it is also matched by every is Success check, including
     * isSuccess() and successData().
     */
    class ServerSuccess<out T>(
        val requestId: String?,
        data: T,
        val toast: String? = null,
    ) : Success<T>(data)

    data class Error(val exception: Throwable) : ZpResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }

    @Deprecated(message = "Use isSuccess()", replaceWith = ReplaceWith("isSuccess()"))
    val isSuccess: Boolean
        get() = this is Success

    @Deprecated(message = "Use isError()", replaceWith = ReplaceWith("isError()"))
    val isFailure: Boolean
        get() = this is Error

    fun onSuccess(block: (value: T) -> Unit): ZpResult<T> {
        if (this is Success) block(this.data)
        return this
    }

    fun onError(block: (exception: Throwable) -> Unit): ZpResult<T> {
        if (this is Error) block(this.exception)
        return this
    }

}

/**
 * 统一处理服务端请求结果
 * isSuccess => 请求成功
 * isError => 请求失败
 */
fun <T> ZpResult<T>.isSuccess():Boolean = this is ZpResult.Success
fun <T> ZpResult<T>.isError():Boolean = this is ZpResult.Error

/**
 * 解析服务器返回的异常信息, 文本
 */
fun ZpResult.Error.errorMessage():String? {
    return if (exception is ZpServerException) exception.message else null
}

/**
 * 解析服务器返回的异常信息, 文本
 * @param raw 返回原始SA错误文本
 */
fun ZpResult.Error.saMessage(raw: Boolean = false):String? {
    return if (exception is ZpServerException) {
        // With raw, the SA text is returned as is, possibly null. Otherwise it falls back from SA
        // text to message to the code, so an empty SA text and an empty message with result 500
        // give "500".
        if (raw) return exception.saMessage
        val sa = exception.saMessage ?: ""
        val message = exception.message
        if (sa.isNotEmpty()) {
            sa
        } else if (message.isNotEmpty()) {
            message
        } else {
            exception.result.toString()
        }
    } else null
}

/**
 * 解析服务器返回的异常信息, toast
 */
fun ZpResult.Error.toast():String? {
    return if (exception is ZpServerException) exception.toast else null
}

/**
 * 解析服务器返回的异常信息, 错误码
 */
fun ZpResult.Error.errorCode():Int {
    return if (exception is ZpServerException) exception.result else -1
}

/**
 * 解析成功返回的 data
 */
fun <T : Any> ZpResult<T>.successData():T? {
    return if (this is ZpResult.Success) this.data else null
}

/**
 * 解析 toast, success, error
 */
fun <T> ZpResult<T>.allToast():String {
    return when (this) {
        is ZpResult.Success -> if (this is ZpResult.ServerSuccess) {
            this.toast ?: ""
        } else {
            ""
        }
        is ZpResult.Error -> this.errorToast()
    }
}

/**
 * 解析服务器返回的异常信息, 错误码
 */
fun <T> ZpResult<T>.errorCode():Int {
    // Unlike Error.errorCode(), a success gives 0 here, while an Error without a ZpServerException
    // gives -1.
    return when (this) {
        is ZpResult.Error -> if (this.exception is ZpServerException) this.exception.result else -1
        else -> 0
    }
}

/**
 * 解析失败toast
 */
fun <T> ZpResult<T>.errorToast():String {
    if (this is ZpResult.Error) return this.toast() ?: ""
    return ""
}

/**
 * 解析失败文本
 */
fun <T> ZpResult<T>.errorMessage():String {
    // The smart cast makes this call the more specific Error extension rather than recursing into
    // itself.
    if (this is ZpResult.Error) return this.errorMessage() ?: ""
    return ""
}

/**
 * 解析失败SA文本
 */
fun <T> ZpResult<T>.saErrorMessage():String {
    if (this is ZpResult.Error) return this.saMessage() ?: ""
    return ""
}

/**
 * 解析请求id
 */
fun <T> ZpResult<T>.requestId():String? {
    return when (this) {
        is ZpResult.ServerSuccess -> this.requestId
        is ZpResult.Error -> {
            // Request ids come only from ServerSuccess or a ZpServerException, so a plain Success
            // gives null.
            if (this.exception is ZpServerException) this.exception.requestId else null
        }
        else -> null
    }
}
