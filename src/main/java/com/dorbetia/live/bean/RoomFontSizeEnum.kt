/*
 * Three room font presets; each nickname size is two below its text size.
 */
package com.dorbetia.live.bean

/**
 * 房间内字体设置
 */

enum class RoomFontSizeEnum(val id: Int,val textSize: Int, val nickSize: Int, val desc: String, val saName: String) {
    SMALL(0, 15, 13, "小", "S"),
    MIDDLE(10, 17, 15, "中", "M"),
    LARGE(100, 19, 17, "大", "L"),
}
