package com.dorbetia.live.room.redpaper.bean

/**
 * The same event (and flow) as RedpaperEvent, under the name the red packet pages use.
 */
typealias RedpacketEvent = RedpaperEvent
