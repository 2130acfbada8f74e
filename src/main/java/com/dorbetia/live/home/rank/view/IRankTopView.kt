/*
 * Contract for rank header views: callers set rankType and roomId, then bind an item with a
 * follow-click callback.
 */
package com.dorbetia.live.home.rank.view

import android.content.Context
import com.dorbetia.live.bean.rank.LiveRankingListItem
import com.dorbetia.live.bean.rank.ui.RankUIType

interface IRankTopView {
    var rankType: RankUIType
    var roomId: Int
    fun bind(item: LiveRankingListItem, followOnClick: (context: Context, item: LiveRankingListItem) -> Unit)
}
