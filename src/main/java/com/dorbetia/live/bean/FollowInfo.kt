/*
 * Gson-mapped follow result: whether it was a cancel, the account id and the source.
 */
package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName

/**
 * 关注结果
 */
class FollowInfo {
    @SerializedName("is_cancel")
    var isCancel = false

    @SerializedName("account_id")
    var accountId = ""

    @SerializedName("from")
    var from = ""
}
