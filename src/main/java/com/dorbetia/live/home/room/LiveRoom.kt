/*
 * Wraps one Room as a live room list entry, with flags for which card tags to show and whether it
 * is an official room; instances come only from the companion factory because the constructor is
 * private.
 */
package com.dorbetia.live.home.room

import com.dorbetia.live.base.bean.room.Room

/**
 * 直播间条目数据
 * @property room 数据模型
 * @property showCategory 需要显示房间卡片标签：分类
 * @property showDistance 需要显示房间卡片标签：距离
 * @property isOfficialRoom 是否是官方房间
 * @property isFromCategory 来自分类页
 */
class LiveRoom private constructor(
    val room: Room,
    val showCategory: Boolean = false,
    val showDistance: Boolean = false,
    val isOfficialRoom: Boolean = false,
    val officialLabel: String = "",
    val isFromCategory: Boolean = false
) {
    companion object {
        fun from(
            room: Room,
            showCategory: Boolean = false,
            showDistance: Boolean = false,
            isOfficialRoom: Boolean = false,
            officialLabel: String = "",
            isFromCategory: Boolean = false
        ): LiveRoom {
            // Arguments are passed by position, so the four Boolean flags must stay in the same
            // order in both signatures, or values get silently swapped.
            return LiveRoom(
                room,
                showCategory,
                showDistance,
                isOfficialRoom,
                officialLabel,
                isFromCategory
            )
        }
    }
}
