/*
 * Carries a private index range used for prefetching category rooms.
 */
package com.dorbetia.live.home.event

/**
 * 预加载直播间分类
 */
data class PrefetchCategoryRoomEvent(
    private val startIndex: Int,
    private val endIndex: Int,
) {

    /**
     * Both ends are inclusive, so 2..5 matches 2 and 5. A start above the end matches nothing.
     */
    fun isBetween(index: Int) = index in startIndex..endIndex

}
