/*
 * Turns a server response into a ZpResult, or runs a callback on its payload. Both toZpResult
 * overloads split three ways: success with data gives ServerSuccess, success without data gives an
 * Error with RESULT_DATA_NULL, and failure gives an Error with the server's result code, with null
 * message or toast replaced by empty strings.
 */
@file:JvmName("ZpServerResultKt")

package com.dorbetia.comm

inline fun <T: Any> ZpServerResult<T>.onSuccess(block: (T) -> Unit): ZpServerResult<T> {
    // Runs block only on success with non-null data, and returns the receiver either way so calls
    // can chain.
    if (this.isSuccess && data != null) {
        block(data)
    }
    return this
}

/**
 * [ZpServerResult] to [ZpResult] 注意类型转换
 *
 * @param block 成功回调, 传入data, 返回 R
 */
inline fun <T : Any, R : Any?> ZpServerResult<T>.toZpResult(block: (T) -> R): ZpResult<R> {
    return if (isSuccess) {
        if (data != null) {
            // block runs only here, never on null data; its result may be null because R is
            // nullable, and it still counts as success.
            ZpResult.ServerSuccess(requestId, block(data), toast)
        } else {
            ZpResult.Error(
                ZpServerException(
                    ZpServerResult.RESULT_DATA_NULL,
                    message ?: "",
                    toast ?: "",
                    extra,
                    requestId,
                    saMessage
                )
            )
        }
    } else {
        ZpResult.Error(
            ZpServerException(
                result,
                message ?: "",
                toast ?: "",
                extra,
                requestId,
                saMessage
            )
        )
    }
}

inline fun <T : Any> ZpServerResult<T>.toZpResult(): ZpResult<T> {
    return if (isSuccess) {
        if (data != null) {
            ZpResult.ServerSuccess(requestId, data, toast)
        } else {
            ZpResult.Error(
                ZpServerException(
                    ZpServerResult.RESULT_DATA_NULL,
                    message ?: "",
                    toast ?: "",
                    extra,
                    requestId,
                    saMessage
                )
            )
        }
    } else {
        ZpResult.Error(
            ZpServerException(
                result,
                message ?: "",
                toast ?: "",
                extra,
                requestId,
                saMessage
            )
        )
    }
}
