/*
 * Maps a type name string to a player placement constant; lookup checks each value in declaration
 * order and falls back to Unknow when no name matches exactly.
 */
package com.dorbetia.live.widget.exoplayer.bean

enum class PlayerPlace(val typeName: String) {
    Main("main"),
    LinkMain("linkMain"),
    Link("link"),
    Seat("seat"),
    MOVIE("movie"),
    Film("film"),
    Unknow("unknow");

    companion object{
        @JvmStatic
        fun of(typeName :String) : PlayerPlace{
            values().forEach {
                if (it.typeName == typeName){
                    return it
                }
            }
            return Unknow
        }
    }
}
