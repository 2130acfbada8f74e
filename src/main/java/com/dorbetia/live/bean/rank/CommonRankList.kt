/*
 * Rank response mapped by Gson: one's own audience and streamer entries, which stay null when
 * missing, plus streamer and audience lists that start empty.
 */
package com.dorbetia.live.bean.rank

import com.google.gson.annotations.SerializedName

class CommonRankList {

    @SerializedName("my_audience_rank")
    var myAudienceRank: LiveRankingListItem? = null

    @SerializedName("my_streamer_rank")
    var myStreamerRank: LiveRankingListItem? = null

    //主播榜
    var streamers: List<LiveRankingListItem> = mutableListOf()
    //用户榜
    var audiences: List<LiveRankingListItem> = mutableListOf()
}
