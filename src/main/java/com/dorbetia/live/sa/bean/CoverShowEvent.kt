/*
 * Holds one cover exposure: when the cover became visible, fully visible and hidden, its room,
 * category and position, and the event that ended it. key is built from the room, category,
 * visible start time and position, and copy() keeps the old key unless a new one is passed.
 */
package com.dorbetia.live.sa.bean

/**
 * 封面曝光事件(封面曝光上报)
 */
data class CoverShowEvent(
    val id: Int = 0,
    /**
     * 房间id
     */
    val roomId: Int,
    /**
     * 分类id
     */
    val categoryId: Int,
    /**
     * 可见开始时间
     */
    val visibleTime: Long,
    /**
     * 完全可见开始时间
     */
    var completeVisibleTime: Long,
    /**
     * 不可见时间
     */
    var outOfVisibleTime: Long = 0,
    val uid: String,
    val showTab: String,
    /**
     * 索引位置
     */
    val position: Int,
    /**
     * 封面状态
     */
    val status: Int,
    /**
     * 结束曝光事件,[ReportEvent]
     */
    var event: String?,
    /**
     * 是否为断网上报数据
     */
    var isOfflineReport: Boolean = false,
    /**
     * 唯一性标识,[roomId,categoryId,visibleTime,position]
     */
    val key: String = key(roomId, categoryId, visibleTime, position)
){
    companion object {
        /**
         * [roomId,categoryId,visibleTime,position]
         */
        fun key(roomId: Int, categoryId: Int, visibleTime: Long, position: Int): String {
            // For example, roomId=5, categoryId=2, visibleTime=1000, position=3 gives "[cid=2,
            // room_id=5, vt=1000, position=3]".
            return "[cid=$categoryId, room_id=$roomId, vt=$visibleTime, position=$position]"
        }
    }

    /**
     * Prints the key plus only the mutable timing and offline-report fields.
     */
    override fun toString(): String {
        return "$key, cvt=$completeVisibleTime, otv=$outOfVisibleTime , report=$isOfflineReport"
    }
}
