package com.dorbetia.live.bean.live_room

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.home.bean.BannerPositionItem

/**
 * 房间列表
 * @param category 房间分类id
 * @param rooms 房间列表
 * @param banners 房间列表轮播图
 */
data class CategoriesRooms(
    val category: Int,
    val rooms: List<Room>,
    val banners: List<BannerPositionItem>,
    val offset: Int,
    val limit: Int
)
