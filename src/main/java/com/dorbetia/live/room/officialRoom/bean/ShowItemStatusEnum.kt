/*
 * Maps a show's integer status code to its lifecycle stage.
 */
package com.dorbetia.live.room.officialRoom.bean

enum class ShowItemStatusEnum(val value: Int) {
    NOT_STARTED(1),
    ONGOING(2),
    END(3)
}
