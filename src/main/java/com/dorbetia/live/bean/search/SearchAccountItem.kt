/*
 * Followed-account model extended with search fields mapped by Gson: live status, streamer flag,
 * room id and buid.
 */
package com.dorbetia.live.bean.search

import com.dorbetia.live.base.bean.follow.FollowAccountInfo
import com.google.gson.annotations.SerializedName

/**
 * 搜索账号实体
 */
class SearchAccountItem : FollowAccountInfo() {
    /**
     * 服務端搜索返回用這個字段
     */
    @SerializedName("is_living")
    var isLiving = false

    /**
     * 主播推薦返回用這個字段
     */
    @SerializedName("is_streamer")
    var isStreamer = false

    // 是否开启了直播间，0表示未开启直播间
    @SerializedName("room_id")
    var roomId = 0
        /**
         * Only Gson, which writes fields directly, or this class can set roomId.
         */
        private set

    /**
     * 播音主播id
     */
    var buid = ""
}
