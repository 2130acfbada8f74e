/*
 * Competition stats for one streamer, parsed by Gson. Each *_sore key maps to the matching Sore
 * field, and rank_sum and rank_gap map to rankSum and rankGap. Numbers default to 0 and strings to
 * empty, except type, which starts at 1.
 */
package com.dorbetia.live.programmes.bean

import com.google.gson.annotations.SerializedName

class LiveRoomCompetitionStreamer {
    var competition: String = ""
    @SerializedName("vote_sore")
    var voteSore: Int = 0
    @SerializedName("comment_sore")
    var commentSore: Int = 0
    @SerializedName("like_sore")
    var likeSore: Int = 0
    @SerializedName("line_sore")
    var lineSore: Int = 0
    @SerializedName("share_sore")
    var shareSore: Int = 0
    var type: Int = 1
    var name: String = ""
    var dese: String = ""
    var score: Int = 0
    var rank: Int = 0
    var icon: String = ""
    @SerializedName("rank_sum")
    var rankSum: Int = 0
    @SerializedName("rank_gap")
    var rankGap: Int = 0
}
