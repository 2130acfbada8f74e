/*
 * Lists the three kinds of event a RedpaperEvent can carry.
 */
package com.dorbetia.live.room.redpaper.bean

enum class RedpaperEventType{
    CLICK,
    SHOW,
    START_TIMEOUT,
}
