/*
 * Gson-mapped live entry holding an invisibility flag, account id and nickname.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

class LiveInfoItem {
    @SerializedName("is_invisibility")
    val isInvisibility = false //是否隐身观众?

    @SerializedName("live_account_id")
    var accountId = ""

    @SerializedName("nickname")
    val nickname = ""
}
