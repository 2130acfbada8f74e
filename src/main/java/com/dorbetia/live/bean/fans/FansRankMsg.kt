/*
 * Ranking payload with the club name, the viewer's own entry, the ranked fans and the member
 * count.
 */
package com.dorbetia.live.bean.fans

import com.google.gson.annotations.SerializedName

data class FansRankMsg(
        @SerializedName("fans_name")
        val fansName: String,
        val my: FansInfoItem,
        val fans: List<FansInfoItem>,
        @SerializedName("fans_count")
        val fansCount: Int
)
