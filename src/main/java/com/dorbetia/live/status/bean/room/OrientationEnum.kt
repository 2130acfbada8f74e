/*
 * Maps orientation ints 0, 1 and 2 to portrait-only, landscape-only and switchable modes.
 */
package com.dorbetia.live.status.bean.room

enum class OrientationEnum(val value: Int, val desc: String) {
    /**
     * 仅支持竖屏
     */
    PORTRAIT(0, "仅支持竖屏"),

    /**
     * 仅支持横屏
     */
    LANDSPACE(1, "仅支持横屏"),

    /**
     * 横屏竖屏切换
     */
    ALL(2, "横竖屏切换");

    companion object {
        /**
         * Unmatched ints, e.g. 9, return ALL here, whereas LiveRoomExtraItem.orientation falls
         * back to PORTRAIT.
         */
        fun fromValue(value: Int) = values().firstOrNull { it.value == value }?: ALL
    }
}
