/*
 * Business types for RoomPlayerView with their XML integers; of() maps an integer to its type and
 * falls back to LIVE.
 */
package com.dorbetia.live.widget.player

enum class RoomPlayerViewBusinessType(val value: Int, val desc: String) {
    LIVE(0, "普通直播"),
    MOVIE(1, "影视"),
    FILM(2, "点映");

    companion object {
        fun of(value: Int): RoomPlayerViewBusinessType {
            return kotlin.runCatching {
                values().first { it.value == value }
            }.getOrDefault(LIVE)
        }
    }
}
