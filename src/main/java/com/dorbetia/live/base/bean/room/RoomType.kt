/*
 * Room kinds, each pairing a stable integer code with a Chinese label.
 */
package com.dorbetia.live.base.bean.room

enum class RoomType(val value: Int, val desc: String) {
    /** 普通 */
    NORMAL(0, "普通"),

    /** 影视直播间 */
    MOVIE(1, "影视直播间"),

    /** 放映厅 */
    FILM(2, "放映厅")
}
