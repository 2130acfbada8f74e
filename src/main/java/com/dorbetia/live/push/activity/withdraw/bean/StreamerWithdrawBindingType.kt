/*
 * Accounts bound under one withdrawal type, plus the max_count value mapped to maxCount.
 */
package com.dorbetia.live.push.activity.withdraw.bean

import com.google.gson.annotations.SerializedName

class StreamerWithdrawBindingType(
    val type: Int,
    @SerializedName("max_count")
    val maxCount: Int,
    val accounts: List<StreamerWithdrawBindingAccount>
)
