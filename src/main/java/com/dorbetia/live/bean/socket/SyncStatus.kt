/*
 * Room counters pushed by the server; audienceCount and ranking start at -1 when the message
 * leaves them out.
 */
package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

class SyncStatus : BaseSocketData() {
    @SerializedName("follower_count")
    var followerCount = 0
    var hot = 0
    @SerializedName("audience_count")
    var audienceCount = -1      //服务器定时发的房间人数 < 0 不处理
    var ranking = -1
}
