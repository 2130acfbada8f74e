/*
 * Verification reply that maps the cancel_account_key JSON field to a non-null String.
 */
package com.dorbetia.live.cancel_account.bean

import com.google.gson.annotations.SerializedName

data class VerifyResult(
    // 注销账号需要的key
    @SerializedName("cancel_account_key")
    val cancelAccountKey: String
)
