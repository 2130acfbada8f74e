package com.dorbetia.live.room.redpaper.bean

/**
 * The red packet rain message (10084), the same bean as RedpaperRain.
 */
typealias RedPacketRain = RedpaperRain
