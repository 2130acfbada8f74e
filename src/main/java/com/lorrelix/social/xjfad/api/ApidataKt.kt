/*
 * Status checks pass the result field to one-argument helpers; the rest are small account and chat
 * predicates.
 */
@file:JvmName("ApidataKt")

package com.lorrelix.social.xjfad.api

fun <T> ApiResult<T>.isSuccess() = isSuccess(result)

fun <T> ApiResult<T>.isError() = isError(result)

fun <T> ApiResult<T>.isException() = isException(result)

fun AccountInfo.name(): String {
    // A null or empty remark falls back to nickname; a null nickname gives "".
    return if (remark.isNullOrEmpty()) {
        nickname
    } else {
        remark
    } ?: ""
}

fun ChatInfo.isSafeMode() = safeMode != 0

fun ChatInfo.canGreet() = remainCount > 0
