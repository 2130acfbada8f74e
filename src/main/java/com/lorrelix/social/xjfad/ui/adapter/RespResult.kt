/*
 * Generic response holder that pairs a numeric result code and an optional message with a typed
 * payload.
 */
package com.lorrelix.social.xjfad.ui.adapter

data class RespResult<T>(
    val result: Int,
    val message: String?,
    val data: T
)
