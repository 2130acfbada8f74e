/*
 * Decides whether a distributed-room result has enough items to add, and gathers the request
 * parameters for fetching distributed rooms. getDistributionRoomData reads GlobalManager.location
 * always, and reads OnlineRoomScrollManager.categoryItem and distance only when isCategory is
 * true. Those singletons must already be set for it to return anything but defaults.
 */
package com.dorbetia.live.utils

import com.dorbetia.live.bean.DistributeRoomResult
import com.dorbetia.live.home.manager.GlobalManager
import com.dorbetia.live.home.manager.OnlineRoomScrollManager

object DistributeRoomHelper {
    /**
     * 打开直播间传入前面去重数量
     */
    const val FRONT_DEDUPLICATION = 8

    /**
     * 分发直播间列表最大限制数量
     */
    const val MAX_LIMIT = 10

    /**
     * 分发直播间列表最小限制数量
     */
    private const val MIN_LIMIT = 1

    /**
     * 是否可以添加分发直播间数据
     */
    fun isCanAdd(distributeRoomResult: DistributeRoomResult?): Boolean {
        // A null result or a null item list yields false. With MIN_LIMIT at 1, any non-empty list
        // yields true.
        return distributeRoomResult?.items?.let {
            it.size >= MIN_LIMIT
        } ?: false
    }

    /**
     * 获取分发直播间时的数据
     */
    fun getDistributionRoomData(isCategory: Boolean): DistributionRoomData {
        // With no location and no category, the result is latitude 0, longitude 0, an empty
        // distance and category 0.
        var latitude = 0f
        var longitude = 0f
        var distance = ""
        var roomTypeId = 0
        GlobalManager.location?.let { location ->
            latitude = location.latitude.toFloat()
            longitude = location.longitude.toFloat()
        }
        if (isCategory) {
            OnlineRoomScrollManager.categoryItem?.let { categoryItem ->
                // 类别 id 为 -1 时按距离分发
                if (categoryItem.id == -1) {
                    roomTypeId = -1
                    distance = OnlineRoomScrollManager.distance ?: ""
                } else {
                    roomTypeId = categoryItem.id
                }
            }
        }
        // roomTypeId is returned in the categoryId field. It is -1 for distance-based
        // distribution.
        return DistributionRoomData(latitude, longitude, distance, roomTypeId)
    }

    data class DistributionRoomData(
        /**
         * 纬度
         */
        val latitude: Float,
        /**
         * 经度
         */
        val longitude: Float,
        /**
         * 距离
         */
        val distance: String,
        /**
         * 房间类别id
         */
        val categoryId: Int
    )
}
