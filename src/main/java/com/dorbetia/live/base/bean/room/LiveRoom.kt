/*
 * Pairs a Room with display flags and a label for showing it in a list. The private constructor
 * leaves `from` as the only way to build one. `from` passes its arguments straight through with
 * the same defaults, so callers set only the flags they need.
 */
package com.dorbetia.live.base.bean.room

/**
 * @param room 房间
 * @param showCategory 是否展示分类文字
 * @param showDistance 是否展示距离
 * @param isOfficialRoom 是否展示官方推荐文字
 * @param isFromCategory 是否来源于分类
 */
class LiveRoom private constructor(
    val room: Room,
    val showCategory: Boolean = false,
    val showDistance: Boolean = false,
    val isOfficialRoom: Boolean = false,
    val officialLabel: String = "",
    val isFromCategory: Boolean = false,
) {
    companion object {
        fun from(
            room: Room,
            showCategory: Boolean = false,
            showDistance: Boolean = false,
            isOfficialRoom: Boolean = false,
            officialLabel: String = "",
            isFromCategory : Boolean = false,
        ) = LiveRoom(
            room,
            showCategory,
            showDistance,
            isOfficialRoom,
            officialLabel,
            isFromCategory
        )
    }
}
