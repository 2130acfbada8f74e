/*
 * Gson-mapped audience result: online_count and offline_count stay 0, and items stays empty, when
 * the JSON omits them.
 */
package com.dorbetia.live.bean

import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.annotations.SerializedName

class OnlineAudiencesResult {

    /**
     * 在线人数
     */
    @SerializedName("online_count")
    var onlineCount = 0

    /**
     * 离线人数
     */
    @SerializedName("offline_count")
    var offlineCount = 0

    var items: List<AccountItem> = emptyList()

}
