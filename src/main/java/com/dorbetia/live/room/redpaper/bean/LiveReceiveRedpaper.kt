/*
 * Holds one red paper's id, its room id, and its start and end times.
 */
package com.dorbetia.live.room.redpaper.bean

data class LiveReceiveRedpaper(
    var id: String,
    var roomId: Int,
    var startTime: Int,
    var endTime: Int
)
