/*
 * Defines result codes, predicates over them, and safeRequest, which turns any thrown Exception
 * into code -2.
 */
package com.lorrelix.social.xjfad.api

const val RESPONSE_ERROR = -1
const val RESPONSE_EXCEPTION = -2
const val RESPONSE_SUCCESS = 0

fun isError(ret: Int) = ret == RESPONSE_ERROR
fun isException(ret: Int) = ret == RESPONSE_EXCEPTION
fun isSuccess(ret: Int) = ret == RESPONSE_SUCCESS

suspend fun <T> safeRequest(block: suspend () -> ApiResult<T>): ApiResult<T> {
    return try {
        block()
    } catch (e: Exception) {
        // A null exception message becomes the string "null".
        ApiResult(RESPONSE_EXCEPTION, e.message.toString(), null)
    }
}
