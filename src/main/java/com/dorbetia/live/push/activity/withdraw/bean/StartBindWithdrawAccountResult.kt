/*
 * Reply from starting an account binding: expire_at maps to expireAt, and extra may be null.
 */
package com.dorbetia.live.push.activity.withdraw.bean

import com.google.gson.annotations.SerializedName

class StartBindWithdrawAccountResult(
    @SerializedName("expire_at")
    val expireAt: Long,
    val extra: String? = null
)
