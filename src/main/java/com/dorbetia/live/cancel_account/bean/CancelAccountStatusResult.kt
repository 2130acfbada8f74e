/*
 * Reply giving the cancellation status: a status code, note messages, a ttl in seconds and whether
 * an application is allowed.
 */
package com.dorbetia.live.cancel_account.bean

import com.google.gson.annotations.SerializedName

data class CancelAccountStatusResult(
    val status: Int,
    val note: List<CommonMessageItem>,
    // 注销有效时间（期限，秒）
    val ttl: Long,
    // 用户能注销
    @SerializedName("can_apply")
    val canApply: Boolean,
)
