package com.dorbetia.live.push.bean.level

/**
 * 排行榜信息
 */
class StreamerLevelRankResult {
    /**
     * 我的排名信息
     */
    val mine: StreamerLevelRankingListItem? = null

    /**
     * 主播排名
     */
    val items: MutableList<StreamerLevelRankingListItem> = mutableListOf()
}
