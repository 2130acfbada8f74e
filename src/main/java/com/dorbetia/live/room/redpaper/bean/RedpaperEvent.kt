/*
 * Pairs an event type with optional red packet items. Every sender and collector uses the
 * companion's one flow, which keeps no replay, so events emitted with no collector are lost.
 */
package com.dorbetia.live.room.redpaper.bean

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import kotlinx.coroutines.flow.MutableSharedFlow

data class RedpaperEvent(
    val type: RedpaperEventType,
    val data: List<LiveRedpacketItem>? = null,
){
    companion object{
        val flow = MutableSharedFlow<RedpaperEvent>()
    }
}
