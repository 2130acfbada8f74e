/*
 * Gson-mapped counts of followed streamers, where the offline figure is derived and not read from
 * the response.
 */
package com.dorbetia.live.base.bean.follow

import com.google.gson.annotations.SerializedName

class FollowCountResult{
    /**
     * total_count : int
     *
     * 关注主播的总数
     *
     * online_count : int
     *
     * 关注主播在直播的数量
     */
    @SerializedName("total_count")
    var totalCount:Int = 0
    @SerializedName("online_count")
    var onlineCount:Int = 0
    @SerializedName("streamer_count")
    var streamerCount:Int = 0
    val offlineCount:Int
        get() {
            // For example, a total of 10 with 3 online gives 7 offline.
            return totalCount-onlineCount
        }
}
