package com.dorbetia.live.room.redpaper.bean

/**
 * The same types as RedpaperEventType, under the name the red packet pages use.
 */
typealias RedpacketEventType = RedpaperEventType
