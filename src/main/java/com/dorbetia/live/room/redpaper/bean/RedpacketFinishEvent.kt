package com.dorbetia.live.room.redpaper.bean

/**
 * The red packet pages name the finish event, its flow included, RedpacketFinishEvent; it is the
 * same event as RedpaperFinishEvent, so both versions of the pages see each other's events.
 */
typealias RedpacketFinishEvent = RedpaperFinishEvent
