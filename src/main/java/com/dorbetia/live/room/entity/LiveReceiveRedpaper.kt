/*
 * Room table row keyed by red packet id, holding its room and its start and end times in seconds.
 */
package com.dorbetia.live.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "t_LiveReceiveRedpaper",
)
data class LiveReceiveRedpaper(
    @PrimaryKey var id: String,//红包ID
    var roomId: Int,//房间ID
    var startTime: Int,//开始倒计时，单位秒
    var endTime: Int,//结束时间，单位秒
)
