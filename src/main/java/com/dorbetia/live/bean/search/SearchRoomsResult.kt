/*
 * Room search page holding live rooms, a has-more flag and a total.
 */
package com.dorbetia.live.bean.search

import com.dorbetia.live.base.bean.room.Room
import com.google.gson.annotations.SerializedName

/**
 * 搜索房间结果
 */
class SearchRoomsResult : BaseSearchResult() {
    @SerializedName("lives_has_more")
    var livesHasMore = false
        private set

    @SerializedName("lives_total")
    var livesTotal = 0
    /**
     * Declared val, so only Gson fills it; a null reads as empty.
     */
    val lives: List<Room> = emptyList()
        get() = field ?: emptyList()
}
