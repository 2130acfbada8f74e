/*
 * Lists the five player event kinds: load, play, pause, stop and seek.
 */
package com.dorbetia.music.player

enum class EventCode{
    LOAD,
    PLAY,
    PAUSE,
    STOP,
    SEEK
}
