/*
 * These extensions read the ZpServerException carried by an Error result and give fixed defaults
 * when there is no such exception or the result is not an Error, so callers need not cast.
 */
@file:JvmName("ZpResultExtKt")

package com.dorbetia.comm

fun ZpResult.Error.errorMessage(): String? = (exception as? ZpServerException)?.message
/**
 * Falls back in order: a non-empty saMessage, then a non-empty message, then the numeric result
 * code as text. It returns null only when the exception is not a ZpServerException.
 */
fun ZpResult.Error.saMessage(): String? {
    val e = ((exception as? ZpServerException)) ?: return null
    val saMessage = e.saMessage?: ""
    val message = e.message
    if (saMessage.isNotEmpty()) return saMessage
    if (message.isNotEmpty()) return message
    return e.result.toString()
}
fun ZpResult.Error.toast(): String? = (exception as? ZpServerException)?.toast
fun ZpResult.Error.errorCode(): Int = (exception as? ZpServerException)?.result ?: -1
fun <T:Any>ZpResult<T>.successData(): T? = (this as? ZpResult.Success)?.data
/**
 * Success results report 0, while Error results without a server exception report -1, so 0 means
 * no error.
 */
fun <T:Any>ZpResult<T>.errorCode(): Int = (this as? ZpResult.Error)?.run {
    (exception as? ZpServerException)?.result ?: -1
} ?: 0
fun <T:Any>ZpResult<T>.errorToast(): String = (this as? ZpResult.Error)?.toast() ?: ""
fun <T:Any>ZpResult<T>.errorMessage(): String = (this as? ZpResult.Error)?.errorMessage() ?: ""
fun <T:Any>ZpResult<T>.saErrorMessage(): String = (this as? ZpResult.Error)?.saMessage() ?: ""
/**
 * Only Error and ServerSuccess carry a request id.
 */
fun <T:Any>ZpResult<T>.requestId(): String? = when(this){
    is ZpResult.Error -> (this.exception as? ZpServerException)?.requestId
    is ZpResult.ServerSuccess -> this.requestId
    else -> null
}
