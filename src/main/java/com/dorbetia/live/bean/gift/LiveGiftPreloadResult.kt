/*
 * Preload response holding the item list and an optional list read from room_items.
 */
package com.dorbetia.live.bean.gift

import com.google.gson.annotations.SerializedName

data class LiveGiftPreloadResult(
        val items: List<LiveGiftPreloadItem>,
        @SerializedName("room_items")
        val roomItems: List<LiveGiftPreloadItem>? = null
)
