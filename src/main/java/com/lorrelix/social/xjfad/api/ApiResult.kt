/*
 * Generic Gson envelope holding a result code, optional message and nullable data.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class ApiResult<T>(
    @SerializedName("result")
    val result: Int,
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: T?
) {
    /**
     * True only when result is 0, the same test as isSuccess(result).
     */
    val success: Boolean
        get() = result == 0
}
