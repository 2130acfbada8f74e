/*
 * Gson fills this result of a category request with an optional distance option and a list of
 * categories.
 */
package com.dorbetia.live.bean.live_room

import com.dorbetia.live.base.bean.room.LiveRoomCategoryItem
import com.dorbetia.live.bean.SelectOptionItem

class CategoriesResult {
    var distance: SelectOptionItem? = null
        private set

    var items: List<LiveRoomCategoryItem> = listOf()
        get() = field ?: emptyList()
        private set
}
