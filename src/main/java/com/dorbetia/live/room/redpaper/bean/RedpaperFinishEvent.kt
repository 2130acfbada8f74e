/*
 * Pairs a red packet item with an integer type, published on one process-wide flow that keeps no
 * replay.
 */
package com.dorbetia.live.room.redpaper.bean

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import kotlinx.coroutines.flow.MutableSharedFlow

class RedpaperFinishEvent(
    val redpacket: LiveRedpacketItem,
    val type: Int,
){
    companion object{
        val flow = MutableSharedFlow<RedpaperFinishEvent>()
    }
}
