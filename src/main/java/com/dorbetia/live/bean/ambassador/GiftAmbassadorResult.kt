/*
 * Gift ranking response read by Gson: current items, last week's items and the has_last_week flag,
 * with both lists left null when absent.
 */
package com.dorbetia.live.bean.ambassador

import com.google.gson.annotations.SerializedName

class GiftAmbassadorResult {

    /**
     * 当前最新榜单
     */
    var items: List<LiveGiftAmbassadorInfo>? = null

    /**
     * 是否有再上一周的榜单
     */
    @SerializedName("has_last_week")
    var hasLastWeek = false

    /**
     * 上一周的礼物榜单
     */
    @SerializedName("last_week_items")
    var lastWeekItems: List<LiveGiftAmbassadorInfo>? = null

}
