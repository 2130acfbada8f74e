/*
 * Ranking payload with a type code, an items list that defaults to empty, and an optional vertical
 * item.
 */
package com.dorbetia.live.bean.rank

class RankList {
    var type: Int = 0

    /**
     * 接口返回数据，不排列的
     */
    var items: List<LiveRankingListItem> = arrayListOf()
        get() = field ?: arrayListOf()

    /**
     * 接口返回数据，竖向排列的
     */
    var item: LiveRankingListItem? = null
}
