/*
 * Wraps one page of schedule items together with the index of the item that is live. livingShow
 * resolves that index safely, and findLiveShow looks up a room's upcoming item by millisecond
 * time.
 */
package com.dorbetia.live.official.bean

data class OfficialShowListInfo(
    val items: List<OfficialShowItem>,
    val livingIndex: Int, // 当前直播中的index下标  不是-1表示有直播中的排期
    val title: String,
    val name: String,
    val desp: String,
    val cover: String,
    val pos: Int,
) {

    /**
     * 返回正在直播中的item，下标越界时返回null
     */
    val livingShow: OfficialShowItem? get() {
        // Both -1 and stale indexes yield null. For example, livingIndex 3 with 3 items returns
        // null and does not throw.
        return if (livingIndex < 0 || livingIndex >= items.size){
            null
        } else items[livingIndex]
    }

    /**
     * 找到该直播间中开始时间晚于ts的第一个item
     * @param timestamp 毫秒时间戳
     */
    fun findLiveShow(roomId: Int , timestamp: Long): OfficialShowItem? {
        for (item in items) {
            // The strict < skips an item that starts exactly at timestamp. The result is the first
            // match in list order, which is not necessarily the earliest start.
            if (item.roomId == roomId && timestamp < item.startMillis()) {
                return item
            }
        }
        return null
    }
}
