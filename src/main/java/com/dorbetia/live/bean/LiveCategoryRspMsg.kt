/*
 * Holds one category response: distance options, category items, and optional common tabs plus a
 * default tab, which stay null when absent.
 */
package com.dorbetia.live.bean

import com.dorbetia.live.home.bean.CategoryCommonTab
import com.dorbetia.network.api.LiveRoomCategoryItem
import com.google.gson.annotations.SerializedName

data class LiveCategoryRspMsg(
        val distance: List<SelectOptionItem>,
        val items: List<LiveRoomCategoryItem>,
        @SerializedName("common_tabs") val commonTabs: List<CategoryCommonTab>?,
        @SerializedName("def_tab") val defTab: Int?
)
