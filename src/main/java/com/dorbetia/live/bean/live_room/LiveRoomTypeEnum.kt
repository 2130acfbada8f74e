/*
 * Maps integer room UI type codes to enum values.
 */
package com.dorbetia.live.bean.live_room

/**
 * 直播间UI类型
 */
enum class LiveRoomTypeEnum(val value: Int) {
    VIDEO(0),
    PARTY(1),
    KTV(2),
    FILM(3),
    VOICE(4),
    ;

    companion object {
        /**
         * Returns null when no entry has the given code.
         */
        fun of(value: Int): LiveRoomTypeEnum? {
           return entries.find {
                it.value == value
            }
        }
    }
}
