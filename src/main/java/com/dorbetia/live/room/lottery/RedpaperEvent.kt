/*
 * Wraps one red packet event kind with an optional list of items.
 */
package com.dorbetia.live.room.lottery

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem

class RedpaperEvent(
    val type: RedpaperEventType,
    val data: List<LiveRedpacketItem>? = null
)
