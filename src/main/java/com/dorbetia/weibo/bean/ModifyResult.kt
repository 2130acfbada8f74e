/*
 * Result code, a modifyIcon string and optional WeiboAccountInfo read from account_info.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

class ModifyResult {
    var result = 0

    var modifyIcon: String? = null

    @SerializedName("account_info")
    var accountInfo:WeiboAccountInfo? =null
}
