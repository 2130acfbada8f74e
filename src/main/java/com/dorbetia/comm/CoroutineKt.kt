/*
 * Runs a suspending request and turns any thrown Exception into a failed result, so callers branch
 * on the returned result instead of catching.
 */
@file:JvmName("CoroutineKt")

package com.dorbetia.comm

import java.io.IOException

/**
 * 协程网络请求，捕获[call]中抛出的异常并包装为[ZpResult.Error]
 *
 * [errorMessage]不为空时，会把它拼接到异常信息前面，并用[IOException]包装原异常
 */
suspend fun <T : Any> safeApiCall(errorMessage: String = "",call: suspend () -> ZpResult<T>): ZpResult<T> {
    return try {
        call()
    } catch (e: Exception) {
        var exception: Exception = e
        if (errorMessage.isNotEmpty()) {
            // The original exception is kept as the cause, so its stack trace is not lost.
            exception = IOException("$errorMessage \n ${e.message}", e)
        }
        ZpResult.Error(exception)
    }
}
