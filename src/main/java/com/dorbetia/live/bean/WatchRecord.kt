/*
 * Pairs a date string with a Room; the public constructor sets both, while the protected empty one
 * leaves room uninitialized until assigned.
 */
package com.dorbetia.live.bean

import com.dorbetia.live.base.bean.room.Room

class WatchRecord protected constructor() {
    var date: String = ""
    lateinit var room: Room

    constructor(date: String, room: Room) : this() {
        this.date = date
        this.room = room
    }

    override fun toString(): String {
        return "(date='$date', room=$room)"
    }
}
