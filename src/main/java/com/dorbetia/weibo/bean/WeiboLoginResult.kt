/*
 * Wraps the account info returned by login, read from the account_info key.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

data class WeiboLoginResult(
    @SerializedName("account_info")
    val account: WeiboAccountInfo
)
