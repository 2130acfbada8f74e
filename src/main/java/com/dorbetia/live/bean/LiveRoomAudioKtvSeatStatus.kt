/*
 * Seat states keyed by integer code; fromValue returns null for codes not listed, such as 1.
 */
package com.dorbetia.live.bean

enum class LiveRoomAudioKtvSeatStatus(val value: Int, val description: String) {
    Empty(0, "空座位"),
    Seated(2, "有人上座"),
    ;

    companion object {
        fun fromValue(value: Int): LiveRoomAudioKtvSeatStatus? {
            return values().find { it.value == value }
        }
    }
}
