/*
 * Gson-mapped result carrying account items and a cap read from the max_count field.
 */
package com.dorbetia.live.push.bean.manager

import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.annotations.SerializedName

class QueryManagerResult {
    val items = arrayListOf<AccountItem>()
    @SerializedName("max_count")
    var maxCount: Int = 0
}
