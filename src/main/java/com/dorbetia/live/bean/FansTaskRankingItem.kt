/*
 * A ranking page: the list items, the current user's entry and a total.
 */
package com.dorbetia.live.bean

import com.dorbetia.live.bean.rank.LiveRankingListItem

class FansTaskRankingItem {

    var items: List<LiveRankingListItem>? = null
    var me: LiveRankingListItem? = null
    var total = 0
}
